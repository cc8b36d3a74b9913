/*
 * Retry button of the load-error dialog: it runs the list view's load task again on a new thread,
 * with the page number left unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListView;

final class ListErrorRetryListener implements DialogInterface.OnClickListener {
    private LoadErrorTask owner;

    ListErrorRetryListener(LoadErrorTask v) {
        this.owner = v;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(CListView.getLoadTask(this.owner.owner.view)).start();
    }
}
