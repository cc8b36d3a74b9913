/*
 * On click, shows a dialog with the app name, then the version label and the version joined by a
 * full-width colon; its OK button only closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2481274.R;

/**
 * 关于选项：显示程序名称和版本
 */
final class AboutOptionClickListener implements View.OnClickListener {
	private final OptionListAdapter adapter;

	AboutOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.option_about)
				.setMessage(adapter.activity.getString(R.string.app_name) + "\n" + adapter.activity.getString(R.string.current_version_label)
						+ "\uff1a" + adapter.activity.getString(R.string.app_version))
				.setPositiveButton(R.string.ok, null).show();
	}
}
