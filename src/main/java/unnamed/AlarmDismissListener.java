/*
 * Finishes the alert activity when its dialog button is pressed; the dialog and the button index
 * are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 新消息提醒的关闭按钮
 */
public final class AlarmDismissListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	public AlarmDismissListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
