/*
 * Submits the argue message on a background thread: it builds the WsOrderArgue URL, sends it and
 * parses the StatusInfo field into an ActionInfo. On failure the server message is shown as a
 * toast on the UI thread; on success the activity gets result 60235 and finishes. Any exception
 * shows network_error followed by the exception message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitRunnable implements Runnable {
	private ArgueSubmitClickListener owner;

	ArgueSubmitRunnable(final ArgueSubmitClickListener clickListener) {
		owner = clickListener;
	}

	public final void run() {
		try {
			final WeShopArgueActivity context = owner.activity;
			final String params = WeShopArgueActivity.getArgueAction(owner.activity).url;
			final String msg = WeShopArgueActivity.getInputView(owner.activity).getText().toString();
			// Only msg is URL-encoded; the action's params (its url) are appended as stored, straight after '?'.
			final String url = new StringBuilder().append(AppConfig.getBaseUrl(context, "")).append("/weshop/order/WsOrderArgue.").append(
					AppConfig.pageExtension).append("?").append(params).append("&msg=").append(URLEncoder.encode(msg)).append(AppConfig.getCommonParams(context)).toString();
			final String line = new HttpResult(HttpHelper.request(context, url, 0, true, false)).getField("StatusInfo");
			final ActionInfo info = new ActionInfo(line);
			// The dialog is dismissed before branching, so both the success path and the failure
			// path close it.
			WeShopArgueActivity.getLoadingDialog(owner.activity).dismiss();
			if (!info.success) {
				context.runOnUiThread(new Runnable() { public void run() { Toast.makeText(context, info.message, Toast.LENGTH_SHORT).show(); } });
			} else {
				owner.activity.setResult(60235);
				owner.activity.finish();
			}
		} catch (final Exception e) {
			// An exception can occur before the dismiss above, so this path dismisses the dialog
			// too.
			e.printStackTrace();
			WeShopArgueActivity.getLoadingDialog(owner.activity).dismiss();
			owner.activity.runOnUiThread(new Runnable() { public void run() { Toast.makeText(owner.activity, owner.activity.getString(R.string.network_error) + e.getMessage(), Toast.LENGTH_SHORT).show(); } });
		}
	}
}
