package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class FilterClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public FilterClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Each click starts a new PageLoadTask for page 232 with the query FilterType=3, from the
        // hosting activity.
        PageLink link = new PageLink();
        link.pageId = 232;
        link.query = "FilterType=3";
        new PageLoadTask(WeShopDetailPageView.getActivity(view), link, 1, null, null, null).execute();
    }
}
