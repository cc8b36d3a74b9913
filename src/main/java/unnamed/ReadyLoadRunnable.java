/*
 * Turns on the loading state of the monitor's activity and sets its loadingText view to the
 * loading string; it touches views, so it must run on the main thread.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.main;

/**
 * 开始加载：显示加载中的提示
 */
final class ReadyLoadRunnable implements Runnable {
	private final StartUpMonitor monitor;

	ReadyLoadRunnable(StartUpMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public final void run() {
		main.setLoading(monitor.activity, true);
		((TextView) monitor.activity.findViewById(R.id.loadingText)).setText(R.string.loading);
	}
}
