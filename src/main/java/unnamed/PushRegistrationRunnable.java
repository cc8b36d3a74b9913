/*
 * Registers the push token and starts the message service. In socket mode, main.tsid is sent to
 * the server's bind page when it has never been sent or differs from the saved TSID, and then it
 * is saved. The CheckNews string then selects which background service to start, and it is started
 * only if not already running.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2481274.CheckNewService;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.main;
import cn.ralrotra.push.TuisongService;

public final class PushRegistrationRunnable implements Runnable {
	public PushRegistrationRunnable(final Context context) {
		this.context = context;
	}

	public final void run() {
		try {
			AppUtils.log("mSPUtil.getBoolean(haveSend) = " + main.getSpUtil().getBoolean("haveSend"));
			AppUtils.log("mSPUtil.getString(TSID) = " + main.getSpUtil().getString("TSID"));
			AppUtils.log("TSID = " + main.tsid);
			// the token is sent to the server again when it has changed
			if (!main.getSpUtil().getBoolean("haveSend")
					|| !main.getSpUtil().getString("TSID").equals(main.tsid)) {
				if (this.context.getString(R.string.CheckNews)
						.equals("socket")) {
					AppUtils.log("sendToken");
					new HttpResult(HttpHelper
							.request(
									this.context,
									AppConfig.getBaseUrl(this.context, "")
											+ "/apns/Bind."
											+ AppConfig.pageExtension
											+ "?TOKEN="
											+ main.tsid
											+ AppConfig.getCommonParams(this.context), 0, false, true));
					// The token and flag are saved once the request returns without throwing, so
					// the next run skips sending an unchanged token.
					main.getSpUtil().putString("TSID", main.tsid);
					main.getSpUtil().putBoolean("haveSend",
							true);
					AppUtils.log("saveToken");
				}
			}
			AppUtils.log("startService");
			if (this.context.getString(R.string.CheckNews).equals("http")
					&& !main.isServiceRunning(this.context, "cn.ralrotra.client2481274.CheckNewService")) {
				this.context.startService(new Intent(this.context,
						CheckNewService.class));
			}
			if (this.context.getString(R.string.CheckNews)
					.equals("socket")
					&& !main.isServiceRunning(this.context, "cn.ralrotra.push.TuisongService")) {
				this.context.startService(new Intent(this.context,
						TuisongService.class));
			}
			AppUtils.log("startServiceOK");
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception clears the saved token and resets the flag, so the next run sends the
			// token again.
			main.getSpUtil().putString("TSID", "");
			main.getSpUtil().putBoolean("haveSend",
					false);
		}
	}

	private Context context;
}
