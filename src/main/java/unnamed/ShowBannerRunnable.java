/*
 * Shows the banner in its configured background colour. It then posts main's hide-banner runnable
 * on main's handler, delayed by the banner duration, which postDelayed takes in milliseconds.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.main;

public final class ShowBannerRunnable implements Runnable {
	public ShowBannerRunnable(final main main) {
		this.mInstance = main;
	}

	public final void run() {
		main.getBannerView(this.mInstance).setBackgroundColor(
				main.getSettings(this.mInstance).banner.backgroundColor);
		main.getBannerView(this.mInstance).setVisibility(View.VISIBLE);
		main.getHandler(this.mInstance).postDelayed(
				main.getHideBannerRunnable(this.mInstance),
				main.getSettings(this.mInstance).banner.duration);
	}

	private main mInstance;
}
