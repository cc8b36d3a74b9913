/*
 * Resume callback for the order submit view. Each onResume starts a new thread running
 * OrderSubmitFetcher, which receives this loader and through it the view.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopOrderSubmitView;

/**
 * 订单页面显示时（活动恢复时）在后台向服务器取订单的金额
 */
public final class OrderSubmitLoader implements ActionCallback {
	final WeShopOrderSubmitView view;

	public OrderSubmitLoader(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public void onResume() {
		new Thread(new OrderSubmitFetcher(this)).start();
	}
}
