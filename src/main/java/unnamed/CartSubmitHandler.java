/*
 * When run, starts a new thread with a CartSubmitTask built from this handler, so the submission
 * runs off the calling thread.
 */
package unnamed;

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
		new Thread(new CartSubmitTask(this)).start();
	}
}
