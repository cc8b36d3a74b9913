/*
 * Close button of the fetch-error dialog: it finishes the activity that hosts the list, reached
 * through the dialog task's fetchTask and its listView.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListFullView;

final class ErrorFinishListener implements DialogInterface.OnClickListener {

    private ErrorDialogTask dialogTask;

    ErrorFinishListener(ErrorDialogTask errorDialogTask) {
        this.dialogTask = errorDialogTask;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        CListFullView.getActivity(this.dialogTask.fetchTask.listView).finish();
    }
}
