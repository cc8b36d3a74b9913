package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.view.CListFullView;

/**
 * Offers retry or finish for a failed fetch; any failure building or showing the dialog is
 * ignored.
 */
final class ErrorDialogTask implements Runnable {

    final ListFetchTask fetchTask;
    private Exception error;

    ErrorDialogTask(ListFetchTask listFetchTask, Exception exc) {
        this.fetchTask = listFetchTask;
        this.error = exc;
    }

    public final void run() {
        try {
            new AlertDialog.Builder(CListFullView.getActivity(this.fetchTask.listView)).setIcon(2130837655).setTitle(2131165223).setMessage(this.error.getMessage()).setPositiveButton(2131165222, new ErrorRetryListener(this)).setNegativeButton(2131165224, new ErrorFinishListener(this)).show();
        } catch (Exception e) {
        }
    }
}
