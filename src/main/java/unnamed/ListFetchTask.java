/*
 * Fetches one page for a CListFullView, marking it as loading and storing the result
 * AppUtils.fetchList returns on the view. A failed status is posted to the handler as a
 * ListFailureTask, and success goes on to onResultLoaded. A thrown exception clears loading and
 * posts an ErrorDialogTask.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListFullView;

public final class ListFetchTask implements Runnable {
    final CListFullView listView;

    public ListFetchTask(CListFullView view) {
        this.listView = view;
    }

    public final void run() {
        CListFullView.setLoading(this.listView, true);
        try {
            // The call passes the source action, an empty string, the current page, 0 and the
            // view's extra params; it blocks, so this runs on a background thread.
            CListFullView.setListResult(this.listView, AppUtils.fetchList(CListFullView.getActivity(this.listView), CListFullView.getSourceAction(this.listView), "", CListFullView.getCurrentPage(this.listView), 0, CListFullView.getExtraParams(this.listView)));
            // The initial-load flag is cleared as soon as the call returns, even when the status
            // then reports failure.
            CListFullView.setInitialLoad(this.listView, false);
            if (!CListFullView.getListResult(this.listView).status.success) {
                ActionInfo info = CListFullView.getListResult(this.listView).status;
                String message = CListFullView.getListResult(this.listView).status.message;
                CListFullView.getHandler(this.listView).post(new ListFailureTask(this, info, message));
                return;
            }
            CListFullView.onResultLoaded(this.listView);
        } catch (Exception e) {
            CListFullView.setLoading(this.listView, false);
            CListFullView.getHandler(this.listView).post(new ErrorDialogTask(this, e));
        }
    }
}
