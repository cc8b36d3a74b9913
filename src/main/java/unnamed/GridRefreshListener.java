/*
 * On resume, passes the grid view's current list info to its activity's applyListInfo.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListGridView;

public final class GridRefreshListener implements ActionCallback {
    private CListGridView view;

    public GridRefreshListener(CListGridView v) {
        this.view = v;
    }

    @Override
    public final void onResume() {
        CListGridView.getActivity(this.view).applyListInfo(CListGridView.getListInfo(this.view));
    }
}
