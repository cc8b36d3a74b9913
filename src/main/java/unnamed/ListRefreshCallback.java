/*
 * ActionCallback whose onResume only calls CListFullView.finishLoading on the held list view.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListFullView;

public final class ListRefreshCallback implements ActionCallback {
    private CListFullView listView;

    public ListRefreshCallback(CListFullView view) {
        this.listView = view;
    }

    @Override
    public final void onResume() {
        CListFullView.finishLoading(this.listView);
    }
}
