/*
 * Close button of the load-error dialog built by LoadErrorTask; pressing it finishes the activity
 * that hosts the list view instead of retrying.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListView;

final class ErrorCancelListener implements DialogInterface.OnClickListener {
    private LoadErrorTask owner;

    ErrorCancelListener(LoadErrorTask v) {
        this.owner = v;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CListView.getActivity(this.owner.owner.view).finish();
    }
}
