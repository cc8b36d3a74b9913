/*
 * Dialog button handler that quits the app. It sets RESULT_OK on the activity reached through the
 * drag listener's host, asks the application to finish its activities, and then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2481274.MyApplication;

final class ExitAppDialogListener implements DialogInterface.OnClickListener {
	private HtmlDragTouchListener parent;
	ExitAppDialogListener(HtmlDragTouchListener parent) { set(parent); }
	private void set(HtmlDragTouchListener parent) { this.parent = parent; }
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.host.owner.activity.setResult(Activity.RESULT_OK);//确定按钮事件
		MyApplication.instance.finishAll();
		// The process exit comes last because nothing after it would run.
		System.exit(0);
	}
}
