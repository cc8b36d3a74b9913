/*
 * LoadCallback whose onLoad asks the held CListFullView to reload; its code matches
 * ListRetryCallback.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListFullView;

public final class ListLoadMoreCallback implements LoadCallback {
    private CListFullView listView;

    public ListLoadMoreCallback(CListFullView view) {
        this.listView = view;
    }

    @Override
    public final void onLoad() {
        CListFullView.reload(this.listView);
    }
}
