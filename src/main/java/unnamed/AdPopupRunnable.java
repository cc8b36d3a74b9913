/*
 * Runs the ad popup and page-load sequence, blocking on two latches while its UI steps are posted
 * to the activity's handler. A popup is shown only when the saved LastAdvPopupDate plus
 * adConfig.intervalMinutes is before now; otherwise, or when there is no adConfig, the show latch
 * is released directly. Once the show latch opens, a shown popup gets its hide scheduled and the
 * date saved; otherwise the dismiss latch is released. The URL load waits for that latch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client2481274.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdPopupRunnable implements Runnable {
	final PhoneGap activity;

	public AdPopupRunnable(final PhoneGap activity) {
		this.activity = activity;
	}

	public final void run() {
		final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Date now = new Date();
		final SharedPreferences data = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		PhoneGap.setLoginPreferences(activity, new PreferenceStore(data));
		try {
			if (activity.adConfig != null) {
				final String lastPopupStr = PhoneGap.getLoginPreferences(activity).getString("LastAdvPopupDate", "1900-01-01 00:00:00");
				final Date lastPopup = fmt.parse(lastPopupStr);
				long lastPopupInterval = lastPopup.getTime();
				// E.g. an interval of 30 minutes adds 1,800,000 ms to the saved time.
				lastPopupInterval += 1000 * 60 * activity.adConfig.intervalMinutes;
				lastPopup.setTime(lastPopupInterval);
				if (lastPopup.before(now)) {
					// 显示广告
					activity.handler.post(new AdPopupShowRunnable(this));
				} else {
					PhoneGap.getShowLatch().countDown();
				}
			} else {
				PhoneGap.getShowLatch().countDown();
			}
			PhoneGap.getShowLatch().await();
			if (PhoneGap.shouldShowPopup(activity)) {
				// 倒计时隐藏
				activity.handler.post(new AdHideRunnable(this));
				PhoneGap.getLoginPreferences(activity).putString("LastAdvPopupDate", fmt.format(now));
			} else {
				PhoneGap.getDismissLatch().countDown();
			}
			activity.handler.post(new PluginRegisterTask(this));
			PhoneGap.getDismissLatch().await();
			activity.handler.post(new LoadUrlTask(this));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
