/*
 * Creates and shows a dialog from a prepared builder when run, so the showing happens on whatever
 * thread runs it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.view.ContentShowView;

/**
 * 包含：run runnable,展示对话框
 * 
 */
public final class AlertDialogShowRunnable implements Runnable {
	private AlertDialog.Builder builder;

	public AlertDialogShowRunnable(ContentShowView c,AlertDialog.Builder b) {
		
		this.builder = b;
	}

	@Override
	public final void run() {
		builder.create().show();
	}

}
