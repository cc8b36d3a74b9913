/*
 * Loads the next list page when the list is scrolled to its end, showing the footer while the
 * view's load task runs on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListView;

public final class ScrollEndListener implements EndOfListListener {
    private CListView view;

    public ScrollEndListener(CListView v) {
        this.view = v;
    }

    @Override
    public final void onScrollToEnd(int first, int visiblecount, int totalcount) {
        // Fires only when the rows overflow the screen and the last row is visible, for example
        // first 40, visiblecount 10, totalcount 50, and only once for each first row.
        if (visiblecount < totalcount && first + visiblecount == totalcount && first != CListView.getLastFirstVisible(this.view)) {
            CListView.setLastFirstVisible(this.view, first);
            if (CListView.getPage(this.view) < CListView.getPageCount(this.view) && !CListView.isLoading(this.view)) {
                CListView.setRefresh(this.view, false);
                CListView.nextPage(this.view);
                CListView.getFooterView(this.view).setVisibility(View.VISIBLE);
                new Thread(CListView.getLoadTask(this.view)).start();
            }
        }
    }
}
