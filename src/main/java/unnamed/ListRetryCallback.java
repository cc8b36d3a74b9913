/*
 * LoadCallback whose onLoad calls CListFullView.reload on the held list view, the same as
 * ListLoadMoreCallback.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListFullView;

public final class ListRetryCallback implements LoadCallback {
    private CListFullView listView;

    public ListRetryCallback(CListFullView view) {
        this.listView = view;
    }

    @Override
    public final void onLoad() {
        CListFullView.reload(this.listView);
    }
}
