/*
 * Update-check option. Each click starts a new thread running UpdateCheckTask, so that task runs
 * off the UI thread.
 */
package unnamed;

import android.view.View;

/**
 * 检查更新选项：在后台线程询问服务器
 */
final class OptionUpdateClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	OptionUpdateClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		new Thread(new UpdateCheckTask(this)).start();
	}
}
