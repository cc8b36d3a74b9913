package unnamed;

import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * 提交购物车：在新线程里运行提交任务（CartSubmitTask，提交后打开付款页面）
 */
final class CartSubmitHandler implements Runnable {
	final CartSubmitClickListener listener;

	CartSubmitHandler(CartSubmitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			// CartSubmitTask打开付款页面（WeShopPayActivity），随付款页面一起编译：按类名找它
			new Thread((Runnable) Class.forName("unnamed.CartSubmitTask").getDeclaredConstructor(CartSubmitHandler.class)
					.newInstance(this)).start();
		} catch (ReflectiveOperationException e) {
			AppUtils.logError("CartSubmitHandler", "no submit task", e);
			WeShopOrderCartView.getProgressDialog(listener.cartView).dismiss();
		}
	}
}
