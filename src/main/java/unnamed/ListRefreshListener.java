/*
 * On resume, passes the list view's current list info to its activity's applyListInfo.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListView;

public final class ListRefreshListener implements ActionCallback {
    private CListView view;

    public ListRefreshListener(CListView v) {
        this.view = v;
    }

    @Override
    public final void onResume() {
        CListView.getActivity(this.view).applyListInfo(CListView.getListInfo(this.view));
    }
}
