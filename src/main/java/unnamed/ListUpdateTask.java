/*
 * Applies a fetched result to the list. It hides the footer, then either clears both item lists
 * for a reload or refreshes an adapter whose list ends in a LoadMoreItem. Next it appends the
 * result's banner items as content or, if there are none, its category items. Page 1 gets a new
 * ContentAdapter or CategoryAdapter, while later pages update the existing adapter's items and
 * notify it. It ends by finishing loading and clearing the loading flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListFullView;

import java.util.Iterator;

public final class ListUpdateTask implements Runnable {
    private CListFullView listView;

    public ListUpdateTask(CListFullView view) {
        this.listView = view;
    }

    public final void run() {
        // Hides the footer that ListScrollListener shows while a page is being fetched.
        CListFullView.getFooterView(this.listView).setVisibility(View.GONE);
        // A reload starts from empty lists, so the new page replaces what was shown instead of
        // extending it.
        if (CListFullView.isReloading(this.listView)) {
            CListFullView.getContentItems(this.listView).clear();
            CListFullView.getCategoryItems(this.listView).clear();
        } else {
            // With a single page whose last content item is a LoadMoreItem, the adapter is
            // pointed at the current list and refreshed.
            if (CListFullView.getContentItems(this.listView).size() > 0 &&
                    (CListFullView.getContentItems(this.listView).get(CListFullView.getContentItems(this.listView).size() - 1) instanceof LoadMoreItem)
                    && CListFullView.getPageCount(this.listView) == 1) {
                ContentAdapter contentAdapter = (ContentAdapter) CListFullView.getListView(this.listView).getAdapter();
                contentAdapter.items = CListFullView.getContentItems(this.listView);
                contentAdapter.notifyDataSetChanged();
            }
            if (CListFullView.getCategoryItems(this.listView).size() > 0 &&
                    (CListFullView.getCategoryItems(this.listView).get(CListFullView.getCategoryItems(this.listView).size() - 1) instanceof LoadMoreItem)
                    && CListFullView.getPageCount(this.listView) == 1) {
                CategoryAdapter categoryAdapter = (CategoryAdapter) CListFullView.getListView(this.listView).getAdapter();
                categoryAdapter.items = CListFullView.getCategoryItems(this.listView);
                categoryAdapter.notifyDataSetChanged();
            }
        }
        // Banner items take precedence: when any are present, the result's category items are
        // ignored.
        if (CListFullView.getListResult(this.listView).bannerItems.size() > 0) {
            Iterator i = CListFullView.getListResult(this.listView).bannerItems.iterator();
            while (i.hasNext()) {
                CListFullView.getContentItems(this.listView).add((BannerItem) i.next());
            }
            // Later pages expect the current adapter to be a ContentAdapter. Any exception,
            // including a failed cast, is swallowed and leaves the adapter as it was.
            if (CListFullView.getCurrentPage(this.listView) > 1) {
                try {
                    ContentAdapter contentAdapter = (ContentAdapter) CListFullView.getListView(this.listView).getAdapter();
                    contentAdapter.items = CListFullView.getContentItems(this.listView);
                    contentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                // A current page of 1 or less builds a new ContentAdapter over contentItems and
                // sets it on the list view.
                CListFullView.getListView(this.listView).setAdapter(new ContentAdapter(this.listView, CListFullView.getActivity(this.listView), CListFullView.getListStyle(this.listView), CListFullView.getContentItems(this.listView)));
            }
        } else {
            // With no banner items and no category items, no adapter is touched and only the
            // loading state below is reset.
            if (CListFullView.getListResult(this.listView).categoryItems.size() > 0) {
                Iterator i2 = CListFullView.getListResult(this.listView).categoryItems.iterator();
                while (i2.hasNext()) {
                    CListFullView.getCategoryItems(this.listView).add((CategoryItem) i2.next());
                }
                if (CListFullView.getCurrentPage(this.listView) > 1) {
                    try {
                        CategoryAdapter categoryAdapter = (CategoryAdapter) CListFullView.getListView(this.listView).getAdapter();
                        categoryAdapter.items = CListFullView.getCategoryItems(this.listView);
                        categoryAdapter.notifyDataSetChanged();
                    } catch (Exception e2) {
                    }
                } else {
                    CListFullView.getListView(this.listView).setAdapter(new CategoryAdapter(this.listView, CListFullView.getActivity(this.listView), CListFullView.getListStyle(this.listView), CListFullView.getCategoryItems(this.listView)));
                }
            }
        }
        // Loading is cleared on every path, including after swallowed adapter errors, so
        // ListScrollListener can start the next page.
        CListFullView.finishLoading(this.listView);
        CListFullView.setLoading(this.listView, false);
    }
}
