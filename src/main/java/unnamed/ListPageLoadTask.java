/*
 * Fetches the list view's current page on a background thread and routes the outcome to the UI
 * thread. Success triggers the view's update, an unsuccessful status shows its message in place of
 * the list, and an exception opens a retry dialog.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListView;

public final class ListPageLoadTask implements Runnable {
    final CListView view;

    public ListPageLoadTask(CListView v) {
        this.view = v;
    }

    @Override
    public final void run() {
        CListView.setLoading(this.view, true);
        try {
            CListView.setAborted(this.view, false);
            // Pages are requested 50 rows at a time, using the view's shared request, current page
            // number and extra parameters.
            CListView.setListInfo(this.view, AppUtils.fetchList(CListView.getActivity(this.view), CListView.getRequest(this.view), "", CListView.getPage(this.view), 50, CListView.getExtraParams(this.view)));
            if (!CListView.getListInfo(this.view).status.success) {
                ActionInfo actionInfo = CListView.getListInfo(this.view).status;
                String errorString = CListView.getListInfo(this.view).status.message;
                CListView.getHandler(this.view).post(new ShowAdapterTask(this, actionInfo, errorString));
                return;
            }
            CListView.postUpdate(this.view);
        } catch (Exception e) {
            CListView.setLoading(this.view, false);
            CListView.getHandler(this.view).post(new LoadErrorTask(this, e));
        }
    }
}
