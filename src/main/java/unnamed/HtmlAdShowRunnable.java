/*
 * Posted to the UI thread by HtmlLoader when an ad is due. It colours the progress layout with the
 * ad's background and starts loading the ad image into html_adv_image.
 */
package unnamed;

import android.widget.ImageView;

import cn.ralrotra.client2481274.HtmlModeActivity;
import cn.ralrotra.client2481274.R;

/**
 * HTML模式：在进度布局中加载广告图片
 */
final class HtmlAdShowRunnable implements Runnable {
	private final HtmlLoader owner;

	HtmlAdShowRunnable(HtmlLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		HtmlModeActivity activity = owner.activity;
		HtmlModeActivity.getProgressLayout(activity).setBackgroundColor(activity.advInfo.backgroundColor);
		new HtmlIconLoadTask(activity, activity, (ImageView) activity.findViewById(R.id.html_adv_image), activity.advInfo.items)
				.execute(new String[] { activity.advInfo.imageUrl });
	}
}
