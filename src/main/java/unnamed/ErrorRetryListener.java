/*
 * Retry button of the fetch-error dialog: it starts the list's fetch task again on a new thread.
 * The page number is left unchanged, so the same page is requested.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListFullView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {

    private ErrorDialogTask dialogTask;

    ErrorRetryListener(ErrorDialogTask errorDialogTask) {
        this.dialogTask = errorDialogTask;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        new Thread(CListFullView.getFetchTask(this.dialogTask.fetchTask.listView)).start();
    }
}
