/*
 * Handles the exit option. A click opens a confirmation dialog in the adapter's activity; OK asks
 * the application instance to finish all its pages, and cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.ralrotra.client2481274.MyApplication;
import cn.ralrotra.client2481274.R;

/**
 * 退出选项：确认后关闭所有页面
 */
final class ExitOptionClickListener implements View.OnClickListener {
	private final OptionListAdapter adapter;

	ExitOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.alert).setTitle(R.string.alert).setMessage(R.string.exit_confirm)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MyApplication.instance.finishAll();
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}
}
