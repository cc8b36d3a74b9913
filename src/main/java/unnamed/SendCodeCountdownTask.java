/*
 * Counts down on the main looper, showing the remaining seconds on the login view once per second
 * until it reaches 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import cn.ralrotra.client2481274.view.WeShopLoginView;

/**
 * 重发验证码的倒计时：每秒显示剩下的秒数，到0时可以再发
 */
public final class SendCodeCountdownTask implements Runnable {
	private final WeShopLoginView view;
	/**
	 * A handler on the main looper means every tick after the first updates the view on the UI
	 * thread; the first tick runs on the thread that called execute.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int seconds;

	public SendCodeCountdownTask(WeShopLoginView view) {
		this.view = view;
	}

	/**
	 * @param seconds
	 * 倒计时的秒数
	 */
	public void execute(Integer... seconds) {
		this.seconds = seconds[0];
		run();
	}

	@Override
	public void run() {
		WeShopLoginView.showCountdown(view, seconds);
		// Post-decrement: starting at 3, the view shows 3, 2, 1 and 0 one second apart, and then
		// posting stops.
		if (seconds-- > 0) {
			handler.postDelayed(this, 1000);
		}
	}
}
