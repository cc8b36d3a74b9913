/*
 * Load callback that reloads the list view, passing its hosting activity to reload.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListView;

public final class ListUpdateListener implements LoadCallback {
    private CListView view;

    public ListUpdateListener(CListView v) {
        this.view = v;
    }

    @Override
    public final void onLoad() {
        CListView.reload(this.view, CListView.getActivity(this.view));
    }
}
