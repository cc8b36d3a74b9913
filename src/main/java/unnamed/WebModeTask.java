/*
 * Loads an action's web-mode settings and optional ad, then starts the target activity with them.
 * The constructor shows a loading dialog on the calling thread, doInBackground fills the fields,
 * and onPostExecute dismisses it and either reports the error or opens the page, deciding only by
 * whether webModeInfo was set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * 打开网页模式或PhoneGap页面：从服务器读取动作的网页模式和广告，再打开页面
 */
public final class WebModeTask extends AsyncTask {
	private final Context context;
	private final ActionItem action;
	private final Class target;
	private final ContextHelper loadingDialog;
	private ActionInfo info;
	private WebModeInfo webModeInfo;
	private AdvInfo advInfo;
	private String message;

	public WebModeTask(Context context, ActionItem action, Class target) {
		this.context = context;
		this.action = action;
		this.target = target;
		this.loadingDialog = ContextHelper.create(context);
		loadingDialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			HttpResult result = new HttpResult(HttpHelper.request(context, AppConfig.getBaseUrl(context, "/web/WebMode.")
					+ AppConfig.pageExtension + "?ID=" + action.actionId + AppConfig.getCommonParams(context), 0, false, true));
			// If the request itself throws, info stays null and message carries the exception text
			// instead.
			info = new ActionInfo(result.getField("StatusInfo"));
			message = info.message;
			if (info.success) {
				webModeInfo = new WebModeInfo(new JSONObject(result.getField("WebModeInfo")));
				// 没有广告时不带 advInfo
				if (!result.getField("AdvInfo").equals("")) {
					// If only this parse throws, webModeInfo is already set, so the page still
					// opens, just without an ad.
					advInfo = new AdvInfo(new JSONObject(result.getField("AdvInfo")));
				}
			}
		} catch (Exception e) {
			message = e.getMessage();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object o) {
		loadingDialog.dismiss();
		if (webModeInfo == null) {
			// Requires context to be an Activity; info can be null here after a network error.
			ActionHelper.showError((Activity) context, message, info);
			return;
		}
		Intent intent = new Intent(context, target);
		intent.putExtra("WebModeInfo", webModeInfo);
		intent.putExtra("advInfo", advInfo);
		intent.putExtra("url", webModeInfo.url);
		context.startActivity(intent);
	}
}
