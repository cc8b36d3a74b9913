/*
 * Sends the logout request on a background thread, then posts LogoutSuccessRunnable or
 * LogoutFailureRunnable to the activity's handler according to the StatusInfo result, so all UI
 * work happens on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client2481274.OptionListActivity;

final class LogoutRunnable implements Runnable {
	final LogoutOptionConfirmListener owner;

	LogoutRunnable(final LogoutOptionConfirmListener clickListener) {
		owner = clickListener;
	}

	public final void run() {
		try {
			final OptionListActivity context = owner.owner.host.activity;
			final String url = new StringBuilder().append(AppConfig.getBaseUrl(context, "")).append("/weshop/login/WsUserLogout.").append(
					AppConfig.pageExtension).append("?").append(AppConfig.getCommonParams(context)).toString();
			final String line = new HttpResult(HttpHelper.request(context, url, 0, true, false)).getField("StatusInfo");
			final ActionInfo info = new ActionInfo(line);
			if (info.success) {
				owner.owner.host.activity.handler.post(new LogoutSuccessRunnable(this));
				return;
			}
			owner.owner.host.activity.handler.post(new LogoutFailureRunnable(this));
			return;
		} catch (final Exception e) {
			// Exceptions are treated as a failed logout, so the failure runnable still dismisses
			// the loading dialog.
			e.printStackTrace();
			owner.owner.host.activity.handler.post(new LogoutFailureRunnable(this));
		}
	}
}
