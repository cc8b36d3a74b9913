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
    public final void onScroll(AbsListView view, int i, int iCount, int fullCount) {
        // Same end-of-list rule as the list view: i=20, iCount=12, fullCount=32 triggers once for
        // that first visible row.
        if (iCount < fullCount && i + iCount == fullCount && i != CListGridView.getLastFirstVisible(this.view)) {
            CListGridView.setLastFirstVisible(this.view, i);
            // Loads the next page in the background while pages remain and nothing is loading;
            // GridUpdateTask dismisses the progress dialog shown here.
            if (CListGridView.getPage(this.view) < CListGridView.getPageCount(this.view) && !CListGridView.isLoading(this.view)) {
                CListGridView.setRefreshMode(this.view, false);
                CListGridView.nextPage(this.view);
                CListGridView.getProgressDialog(this.view).show();
                new Thread(CListGridView.getLoader(this.view)).start();
            }
        }
    }
}
