/*
 * Shows the load exception's message in an alert dialog built on the monitor's activity. The retry
 * button is handled by RetryLoadListener, and cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.R;

/**
 * 加载失败：显示错误并可以重试
 */
final class LoadErrorRunnable implements Runnable {
	final StartUpMonitor monitor;
	private final Exception error;

	LoadErrorRunnable(StartUpMonitor monitor, Exception error) {
		this.monitor = monitor;
		this.error = error;
	}

	@Override
	public final void run() {
		// String.valueOf turns a null exception message into the text "null" instead of failing.
		new AlertDialog.Builder(monitor.activity).setTitle(R.string.load_error).setMessage(String.valueOf(error.getMessage()))
				.setPositiveButton(R.string.retry, new RetryLoadListener(this))
				.setNegativeButton(android.R.string.cancel, null).show();
	}
}
