package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.view.CListView;

/**
 * Reports a load exception in a dialog that offers retry or leaving.
 */
final class LoadErrorTask implements Runnable {
    final ListFetchTask2 owner;
    private Exception error;

    LoadErrorTask(ListFetchTask2 v, Exception exception) {
        this.owner = v;
        this.error = exception;
    }

    @Override
    public final void run() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(CListView.getActivity(this.owner.view));
            builder.setIcon(2130837655);
            builder.setTitle(2131165223);
            // The text is the exception's own message, which may be null.
            builder.setMessage(this.error.getMessage());
            builder.setPositiveButton(2131165222, new ErrorRetryListener2(this));
            builder.setNegativeButton(2131165224, new ErrorCancelListener(this));
            builder.show();
        } catch (Exception e) {
        }
    }
}
