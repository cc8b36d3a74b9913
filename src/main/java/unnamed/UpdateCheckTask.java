package unnamed;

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
			// Runs off the UI thread because of the network fetch; every result goes back through
			// the activity handler.
			String url = AppConfig.getBaseUrl(owner.adapter.activity, "") + "/utility/Update."
					+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(owner.adapter.activity);
			UpdateResponse jSONUpdate = new UpdateResponse(HttpHelper.request(owner.adapter.activity, url, 0, true, true));
			if (jSONUpdate.result.success) {
				// The lines take the form "label：value", using a fullwidth colon.
				String message = owner.adapter.activity.getString(2131165283)
                        + "\uff1a" + owner.adapter.activity.getString(2131165626)
                        + "\n" + owner.adapter.activity.getString(2131165290)
                        + "\uff1a" + jSONUpdate.version + "\n"
                        + owner.adapter.activity.getString(2131165291) + "\uff1a"
                        + jSONUpdate.updateTime;
				String description = jSONUpdate.description;
				owner.adapter.activity.handler.post(new UpdateDialogRunnable(this, message, description));
			} else {
				owner.adapter.activity.handler.post(new UpdateErrorRunnable(this, jSONUpdate));
			}
		} catch (Exception e) {
			// Any failure, fetch or parse, is reported on the handler thread instead of escaping
			// run().
			owner.adapter.activity.handler.post(new UpdateExceptionRunnable(this, e));
		}
	}
}
