/*
 * Applies a loaded page to the grid on the UI thread. In refresh mode it clears the old rows, then
 * shows or updates the header. It appends the page's banner items or, when there are none, its
 * category items. Page 1 gets a new adapter, while later pages point the existing adapter at the
 * grown list. It then clears the loading flag, passes the list info to the activity and dismisses
 * the progress dialog.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListGridView;

import java.util.Iterator;

public final class GridUpdateTask implements Runnable {
    private CListGridView view;

    public GridUpdateTask(CListGridView v) {
        this.view = v;
    }

    @Override
    public final void run() {
        if (CListGridView.isRefreshMode(this.view)) {
            CListGridView.getBannerItems(this.view).clear();
            CListGridView.getCategoryItems(this.view).clear();
        }
        // When both lists are empty, nothing is displayed yet, so the header is shown rather than
        // updated.
        if (CListGridView.getBannerItems(this.view).size() <= 0 && CListGridView.getCategoryItems(this.view).size() <= 0) {
            this.view.showHeader(CListGridView.getListInfo(this.view).header);
        } else {
            CListGridView.updateHeader(this.view, CListGridView.getListInfo(this.view).header);
        }
        // Banner items take precedence: when a page has both kinds, its category items are
        // ignored.
        if (CListGridView.getListInfo(this.view).bannerItems.size() > 0) {
            Iterator it = CListGridView.getListInfo(this.view).bannerItems.iterator();
            while (it.hasNext()) {
                CListGridView.getBannerItems(this.view).add((BannerItem) it.next());
            }
            if (CListGridView.getPage(this.view) <= 1) {
                CListGridView.getGridView(this.view).setAdapter(new GridAdapter(this.view, CListGridView.getActivity(this.view)));
            } else {
                // If the grid holds another kind of adapter, the cast throws, and the page's rows
                // join the list without the grid being notified.
                try {
                    GridAdapter adapter = (GridAdapter) CListGridView.getGridView(this.view).getAdapter();
                    adapter.items = CListGridView.getBannerItems(this.view);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        } else if (CListGridView.getListInfo(this.view).categoryItems.size() > 0) {
            Iterator it2 = CListGridView.getListInfo(this.view).categoryItems.iterator();
            while (it2.hasNext()) {
                CListGridView.getCategoryItems(this.view).add((CategoryItem) it2.next());
            }
            if (CListGridView.getPage(this.view) <= 1) {
                CListGridView.getGridView(this.view).setAdapter(new GridAdapterB(this.view, CListGridView.getActivity(this.view)));
            } else {
                try {
                    GridAdapterB adapterB = (GridAdapterB) CListGridView.getGridView(this.view).getAdapter();
                    adapterB.items = CListGridView.getCategoryItems(this.view);
                    adapterB.notifyDataSetChanged();
                } catch (Exception e2) {
                }
            }
        }
        CListGridView.setLoading(this.view, false);
        CListGridView.getActivity(this.view).applyListInfo(CListGridView.getListInfo(this.view));
        CListGridView.getProgressDialog(this.view).dismiss();
    }
}
