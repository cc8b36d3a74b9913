/*
 * Dialog button handler that quits the app. It sets RESULT_OK on its owner's activity, asks the
 * application to finish its activities, and then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2481274.MyApplication;

final class ExitAppOnClickListener implements DialogInterface.OnClickListener {
	/**
	 * 所属对象
	 */
	private ExitPromptOwner parent;
	
	/**
	 * 构造方法
	 * @param parent
	 * 所属对象
	 */
	ExitAppOnClickListener(ExitPromptOwner parent) { set(parent); }
	
	private void set(ExitPromptOwner parent) { this.parent = parent; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.parent.activity.setResult(Activity.RESULT_OK);//确定按钮事件
		MyApplication.instance.finishAll();
		// The process exit comes last because nothing after it runs.
		System.exit(0);
	}
}
