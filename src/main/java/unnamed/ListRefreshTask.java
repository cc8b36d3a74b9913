/*
 * Merges a freshly loaded page into the list view on the UI thread. A refresh empties the banner
 * and category rows first; otherwise the rows are kept and the new page is appended. Banner items
 * take precedence over category items. Page 1 gets a new adapter, while later pages reuse the
 * adapter already on the list view. The task ends by clearing the loading flag and passing the
 * list info to the activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListView;

import java.util.Iterator;

public final class ListRefreshTask implements Runnable {
    private CListView view;

    public ListRefreshTask(CListView v) {
        this.view = v;
    }

    @Override
    public final void run() {
        // The footer that ScrollEndListener shows while a page loads is hidden again here,
        // whatever the merge below does.
        CListView.getFooterView(this.view).setVisibility(View.GONE);
        if (CListView.isRefresh(this.view)) {
            CListView.getBannerItems(this.view).clear();
            CListView.getCategoryItems(this.view).clear();
        } else {
            // When the last kept row is a LoadMoreItem and there is only one page, the current
            // adapter is pointed at the kept rows and redrawn.
            if (CListView.getBannerItems(this.view).size() > 0 && (CListView.getBannerItems(this.view).get(CListView.getBannerItems(this.view).size() - 1) instanceof LoadMoreItem) && CListView.getPageCount(this.view) == 1) {
                CListView.setListAdapter(this.view, (BannerItemAdapter) CListView.getListView(this.view).getAdapter());
                CListView.getListAdapter(this.view).items = CListView.getBannerItems(this.view);
                CListView.getListAdapter(this.view).notifyDataSetChanged();
            }
            // The same rule applies to category rows ending in a LoadMoreItem.
            if (CListView.getCategoryItems(this.view).size() > 0 && (CListView.getCategoryItems(this.view).get(CListView.getCategoryItems(this.view).size() - 1) instanceof LoadMoreItem) && CListView.getPageCount(this.view) == 1) {
                ArticleListAdapter adapter = (ArticleListAdapter) CListView.getListView(this.view).getAdapter();
                adapter.items = CListView.getCategoryItems(this.view);
                adapter.notifyDataSetChanged();
            }
        }
        // With no rows kept, the header is shown fresh; with rows already on screen it is only
        // updated.
        if (CListView.getBannerItems(this.view).size() <= 0 && CListView.getCategoryItems(this.view).size() <= 0) {
            this.view.showHeader(CListView.getListInfo(this.view).header);
        } else {
            CListView.updateHeader(this.view, CListView.getListInfo(this.view).header);
        }
        // A page with banner items ignores its category items, which are used only when the banner
        // list of the page is empty.
        if (CListView.getListInfo(this.view).bannerItems.size() > 0) {
            Iterator it = CListView.getListInfo(this.view).bannerItems.iterator();
            while (it.hasNext()) {
                CListView.getBannerItems(this.view).add((BannerItem) it.next());
            }
            if (CListView.getPage(this.view) <= 1) {
                // The new adapter is stored on the view as well as set on the list, so later pages
                // and the activity-result reload reach it through getListAdapter.
                CListView.setListAdapter(this.view, new BannerItemAdapter(this.view, CListView.getActivity(this.view), CListView.getAdapterOptions(this.view), CListView.getBannerItems(this.view)));
                CListView.getListView(this.view).setAdapter(CListView.getListAdapter(this.view));
            } else {
                // If the current adapter is not a BannerItemAdapter, the cast throws and this page is not
                // shown.
                try {
                    CListView.setListAdapter(this.view, (BannerItemAdapter) CListView.getListView(this.view).getAdapter());
                    CListView.getListAdapter(this.view).items = CListView.getBannerItems(this.view);
                    CListView.getListAdapter(this.view).notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        } else if (CListView.getListInfo(this.view).categoryItems.size() > 0) {
            Iterator it2 = CListView.getListInfo(this.view).categoryItems.iterator();
            while (it2.hasNext()) {
                CListView.getCategoryItems(this.view).add((CategoryItem) it2.next());
            }
            if (CListView.getPage(this.view) <= 1) {
                // Unlike the banner branch, the category adapter is only set on the list and not
                // stored on the view; later pages fetch it back from the list.
                CListView.getListView(this.view).setAdapter(new ArticleListAdapter(this.view, CListView.getActivity(this.view), CListView.getAdapterOptions(this.view), CListView.getCategoryItems(this.view)));
            } else {
                try {
                    // If the list holds another adapter type, the cast throws and the merged rows
                    // are not shown until a new adapter is set.
                    ArticleListAdapter adapter2 = (ArticleListAdapter) CListView.getListView(this.view).getAdapter();
                    adapter2.items = CListView.getCategoryItems(this.view);
                    adapter2.notifyDataSetChanged();
                } catch (Exception e2) {
                }
            }
        }
        // Clearing the loading flag lets ScrollEndListener start another page on the next scroll
        // to the end.
        CListView.setLoading(this.view, false);
        CListView.getActivity(this.view).applyListInfo(CListView.getListInfo(this.view));
    }
}
