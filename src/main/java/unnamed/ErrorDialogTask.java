/*
 * ListFetchTask posts this to the list's handler when a fetch throws. It shows an alert with the
 * exception's message, a retry button wired to ErrorRetryListener and a close button wired to
 * ErrorFinishListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListFullView;

final class ErrorDialogTask implements Runnable {

    final ListFetchTask fetchTask;
    private Exception error;

    ErrorDialogTask(ListFetchTask listFetchTask, Exception exc) {
        this.fetchTask = listFetchTask;
        this.error = exc;
    }

    public final void run() {
        // Any exception while building or showing the dialog is swallowed, and then no dialog
        // appears.
        try {
            new AlertDialog.Builder(CListFullView.getActivity(this.fetchTask.listView)).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.dialog_retry, new ErrorRetryListener(this)).setNegativeButton(R.string.dialog_close, new ErrorFinishListener(this)).show();
        } catch (Exception e) {
        }
    }
}
