/*
 * Shows, on the UI thread, a dialog with the message of the exception that ListPageLoadTask
 * caught. Retry reruns the load task and close finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListView;

final class LoadErrorTask implements Runnable {
    final ListPageLoadTask owner;
    private Exception error;

    LoadErrorTask(ListPageLoadTask owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        // Any failure while building or showing the dialog is swallowed, so no dialog appears and
        // the list stays as it was.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(CListView.getActivity(this.owner.view));
            builder.setIcon(R.drawable.dialog_icon);
            builder.setTitle(R.string.dialog_title);
            builder.setMessage(this.error.getMessage());
            builder.setPositiveButton(R.string.dialog_retry, new ListErrorRetryListener(this));
            builder.setNegativeButton(R.string.dialog_close, new ErrorCancelListener(this));
            builder.show();
        } catch (Exception e) {
        }
    }
}
