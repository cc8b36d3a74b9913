/*
 * Click handler that runs the detail holder's own ActionItem through ActionHelper from the page's
 * activity. The target is whatever action the loaded detail carries.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class ItemOpenClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ItemOpenClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionHelper.runAction(WeShopDetailPageView.getActivity(view),
                WeShopDetailPageView.getDetailHolder(view).actionItem, null);
    }
}
