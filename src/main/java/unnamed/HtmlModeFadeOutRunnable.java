/*
 * Runnable that starts a one-second alpha animation from opaque to transparent on the HTML mode
 * progress layout, then marks that layout GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2481274.HtmlModeActivity;

/**
 *  HTML模式，进行渐出显示
 */
public final class HtmlModeFadeOutRunnable implements Runnable {
	private HtmlModeActivity activity;

	public HtmlModeFadeOutRunnable(HtmlModeActivity htmlModeActivity) {
		this.activity = htmlModeActivity;
	}

	@Override
	public final void run() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		alphaAnimation.setDuration(1000L);
		HtmlModeActivity.getProgressLayout(this.activity)
                .startAnimation(alphaAnimation);
		HtmlModeActivity.getProgressLayout(this.activity)
                .setVisibility(View.GONE);// 隐藏渐出布局
	}
}
