/*
 * Update check that requests the server's Update page, parses the reply into an UpdateResponse,
 * and posts the outcome to the options activity's handler. On success it posts a dialog runnable
 * with version details; otherwise it posts an error runnable. Any thrown exception posts an
 * exception runnable instead.
 */
package unnamed;

import cn.ralrotra.client2481274.R;

/**
 * 检查更新，并在界面线程显示结果
 */
final class UpdateCheckTask implements Runnable {
	final OptionUpdateClickListener owner;

	UpdateCheckTask(OptionUpdateClickListener optionUpdateClickListener) {
		this.owner = optionUpdateClickListener;
	}

	@Override
	public final void run() {
		try {
			// The URL is the base URL, then /utility/Update with the configured page extension,
			// then the common query parameters.
			String url = AppConfig.getBaseUrl(owner.adapter.activity, "") + "/utility/Update."
					+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(owner.adapter.activity);
			UpdateResponse response = new UpdateResponse(HttpHelper.request(owner.adapter.activity, url, 0, true, true));
			if (response.result.success) {
				// The message has three lines: current version, latest version and update time,
				// each label followed by a full-width colon.
				String message = owner.adapter.activity.getString(R.string.current_version_label)
                        + "\uff1a" + owner.adapter.activity.getString(R.string.app_version)
                        + "\n" + owner.adapter.activity.getString(R.string.latest_version_label)
                        + "\uff1a" + response.version + "\n"
                        + owner.adapter.activity.getString(R.string.update_time_label) + "\uff1a"
                        + response.updateTime;
				String description = response.description;
				owner.adapter.activity.handler.post(new UpdateDialogRunnable(this, message, description));
			} else {
				owner.adapter.activity.handler.post(new UpdateErrorRunnable(this, response));
			}
		} catch (Exception e) {
			owner.adapter.activity.handler.post(new UpdateExceptionRunnable(this, e));
		}
	}
}
