/*
 * Runs the start-up sequence. It posts ready-load UI work to main's handler, restores the saved
 * login string into AppConfig, and either completes login at once or posts a login prompt or
 * automatic registration. It then blocks on main's shared latch and shows the content only if a
 * login string is set. Any exception switches loading off and posts an error runnable.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.main;

public final class StartUpMonitor implements Runnable {
	public StartUpMonitor(final main main) {
		this.activity = main;
	}

	public final void run() {
		try {
			AppUtils.logDebug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_First");
			main.getHandler(this.activity).post(new ReadyLoadRunnable(this));
			final SharedPreferences setting = this.activity.getSharedPreferences(
					"login", Context.MODE_PRIVATE);
			main.setLoginPreferences(this.activity, new PreferenceStore(setting));
			final String longCookie = main.getLoginPreferences(this.activity).getString("loginstr");
			AppConfig.loginStr = longCookie;
			// A stored login string counts the latch down right away. registered is a static field
			// on main, so later runs in the same process take the final branch, which does the
			// same.
			if (!longCookie.equals("") && !main.registered) {
				AppUtils.log("has reg");
				main.registered = true;
				AppConfig.loginStr = longCookie;
				main.afterLogin(this.activity);
				main.getLatch().countDown();
				AppUtils.logDebug("ZhuiDebug", "latch.countDown()");
			} else if (longCookie.equals("")
					&& this.activity.getString(R.string.reg).equals("")) {
				// No saved login and an empty reg string lead to a login prompt. The latch is not
				// counted down on this path.
				AppUtils.log("no reg,no reg");
				main.getHandler(this.activity).post(new LoginPromptRunnable(this));
			} else if (longCookie.equals("")
					&& !this.activity.getString(R.string.reg).equals("")) {
				// No saved login and a non-empty reg string lead to automatic registration. The
				// latch is not counted down on this path.
				AppUtils.log("no reg,auto reg");
				main.getHandler(this.activity).post(new AutoRegRunnable(this));
			} else {
				AppUtils.log("has login");
				AppConfig.loginStr = longCookie;
				main.afterLogin(this.activity);
				main.getLatch().countDown();
				AppUtils.logDebug("ZhuiDebug", "latch.countDown()");
			}
			AppUtils.logDebug("ZhuiDebug", "latch.await()");
			// waits until registration or login has finished
			main.getLatch().await();
			AppUtils.logDebug("ZhuiDebug",
					"username = " + setting.getString("username", ""));
			// The login string is checked after the wait, so a login made while waiting also shows
			// the content.
			if (!AppConfig.loginStr.equals("")) {
				main.showContent(this.activity);
			}
		} catch (Exception ex2) {
			ex2.printStackTrace();
			// On failure, loading is switched off before the error runnable is posted, and the
			// end-of-load log is skipped.
			main.setLoading(this.activity, false);
			main.getHandler(this.activity).post(
					new LoadErrorRunnable(this, ex2));
			return;
		}
		AppUtils.logDebug("ZhuiDebug", "StartUpMonitor:ContentLoad_End");
	}

	final main activity;
}
