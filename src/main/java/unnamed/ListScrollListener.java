/*
 * Starts the next page's fetch on a new thread, with the footer shown, when the list is scrolled
 * to its end.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListFullView;

public final class ListScrollListener implements EndOfListListener {
    private CListFullView listView;

    public ListScrollListener(CListFullView view) {
        this.listView = view;
    }

    @Override
    public final void onScrollToEnd(int first, int visibleCount, int totalCount) {
        // All three must hold: rows overflow the screen, the last row is visible, and the first
        // visible index differs from the one recorded last time. For example, first 15, visible 5
        // and total 20 qualifies once.
        if (visibleCount < totalCount && first + visibleCount == totalCount && first != CListFullView.getLastVisibleIndex(this.listView)) {
            CListFullView.setLastVisibleIndex(this.listView, first);
            // No fetch starts past the last page or while loading. Clearing reloading makes
            // ListUpdateTask append the page instead of clearing.
            if (CListFullView.getCurrentPage(this.listView) < CListFullView.getPageCount(this.listView) && !CListFullView.isLoading(this.listView)) {
                CListFullView.setReloading(this.listView, false);
                CListFullView.nextPage(this.listView);
                CListFullView.getFooterView(this.listView).setVisibility(View.VISIBLE);
                new Thread(CListFullView.getFetchTask(this.listView)).start();
            }
        }
    }
}
