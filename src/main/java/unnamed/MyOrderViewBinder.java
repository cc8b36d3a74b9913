/*
 * Passes order data straight to the order view it was built with and keeps no other state.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopMyOrderView;

/**
 *  将订单数据交给订单视图显示
 *
 */
public class MyOrderViewBinder {
	/**
	 * 订单视图
	 */
	public final WeShopMyOrderView view;
	
	/**
	 * 构造方法
	 * @param view
	 * 订单视图
	 */
	public MyOrderViewBinder(WeShopMyOrderView view) { this.view = view; }
	
	public void showOrders(OrderData orders) {
		view.showOrders(orders);
	}
}
