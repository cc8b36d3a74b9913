/*
 * Fades the banner out with an alpha animation from 1 to 0 over one second, then marks the banner
 * GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2481274.main;

public final class HideBannerRunnable implements Runnable {
	public HideBannerRunnable(final main mInstance) {
		this.mInstance = mInstance;
	}

	public final void run() {
		final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(1000L);
		main.getBannerView(this.mInstance).startAnimation(
				alphaAnimation);
		// GONE is set in the same call that starts the animation, not when the animation ends.
		main.getBannerView(this.mInstance).setVisibility(View.GONE);
	}

	private main mInstance;
}
