/*
 * Click handler that switches the detail page to its first tab, index 0, through setTab.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class TabZeroClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView detailView;
	
	public TabZeroClickListener(WeShopDetailPageView view) {
		this.detailView = view;
	}

	@Override
    public final void onClick(View view) {
        detailView.setTab(0);
    }
}
