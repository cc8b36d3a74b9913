/*
 * Click handler that switches the detail page to tab 1 through its public setTab. The clicked view
 * itself is ignored.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class TabOneClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public TabOneClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.setTab(1);
    }
}
