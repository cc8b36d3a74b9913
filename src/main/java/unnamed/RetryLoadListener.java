/*
 * Retry handler for the load-error dialog. It turns main's loading state back on and runs main's
 * start-up runnable on a new thread, so the start-up sequence repeats.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.main;

final class RetryLoadListener implements DialogInterface.OnClickListener {
	RetryLoadListener(final LoadErrorRunnable errorRunnable) {
		this.errorRunnable = errorRunnable;
	}

	public final void onClick(final DialogInterface dialogInterface,
			final int n) {
		AppUtils.log("loadContent Start 5");
		main.setLoading(this.errorRunnable.monitor.activity, true);
		new Thread(main.getStartUpRunnable(this.errorRunnable.monitor.activity)).start();
	}

	private LoadErrorRunnable errorRunnable;
}
