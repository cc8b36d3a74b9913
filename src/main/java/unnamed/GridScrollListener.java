/*
 * Loads the next grid page when the user scrolls to the last row, showing a progress dialog while
 * a background loader runs.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client2481274.view.CListGridView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
    private CListGridView view;

    public GridScrollListener(CListGridView v) {
        this.view = v;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
        // Same end-of-list rule as the list view: first=20, visibleCount=12, totalCount=32 triggers
        // once for that first visible row.
        if (visibleCount < totalCount && first + visibleCount == totalCount && first != CListGridView.getLastFirstVisible(this.view)) {
            // Remembering the first visible row stops repeated scroll callbacks at the same
            // position from starting the same page twice.
            CListGridView.setLastFirstVisible(this.view, first);
            if (CListGridView.getPage(this.view) < CListGridView.getPageCount(this.view) && !CListGridView.isLoading(this.view)) {
                // With refresh mode off, GridUpdateTask appends the new page to the rows already
                // shown instead of clearing them.
                CListGridView.setRefreshMode(this.view, false);
                CListGridView.nextPage(this.view);
                CListGridView.getProgressDialog(this.view).show();
                new Thread(CListGridView.getLoader(this.view)).start();
            }
        }
    }
}
