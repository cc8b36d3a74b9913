/*
 * Background step that decides whether to show the ad and waits on the shared ready latch. It then
 * schedules the fade-out and hands view setup to the UI thread.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client2481274.HtmlModeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * HTML模式：到时弹出广告，等广告图片加载完再建立网页视图。
 * 不能在界面线程运行：它等待的 readyLatch 由界面线程上的图片加载任务减一。
 */
public final class HtmlLoader implements Runnable {
	final HtmlModeActivity activity;

	public HtmlLoader(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		// The login store must be set here, before it is read for LastAdvPopupDate below.
		HtmlModeActivity.setLoginPreferences(activity, new PreferenceStore(activity.getSharedPreferences("login", Context.MODE_PRIVATE)));
		AdvInfo adv = activity.advInfo;
		try {
			// 上次弹出的时间加上间隔已过才弹出，首次总是弹出
			if (adv != null && fmt.parse(HtmlModeActivity.getLoginPreferences(activity).getString("LastAdvPopupDate", "1900-01-01 00:00:00")).getTime()
					+ 60000L * adv.intervalMinutes < now.getTime()) {
				// Example: intervalMinutes 30 and a last popup at 10:00:00 mean the ad shows only
				// once the clock passes 10:30:00. Without an ad the latch is counted down right
				// away, so the await does not wait for an image.
				activity.handler.post(new HtmlAdShowRunnable(this));
			} else {
				HtmlModeActivity.getReadyLatch().countDown();
			}
			HtmlModeActivity.getReadyLatch().await();
			// 广告图片已显示：到时渐出，记下弹出的时间
			if (HtmlModeActivity.isPageFinished(activity)) {
				activity.handler.postDelayed(HtmlModeActivity.getFadeOutRunnable(activity), adv.delayMillis);
				HtmlModeActivity.getLoginPreferences(activity).putString("LastAdvPopupDate", fmt.format(now));
			}
		} catch (Exception e) {
			// Any failure, including an unparsable stored date or an interrupted wait, is only
			// logged, so the view setup below is still posted.
			AppUtils.logError("HtmlLoader", "advertisement", e);
		}
		activity.handler.post(new HtmlModeViewSetup(this));
	}
}
