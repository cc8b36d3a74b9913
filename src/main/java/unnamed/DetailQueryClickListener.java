/*
 * Click handler that, when the detail page allows buying, asks ActionHelper to run an ORDER_CART
 * action on the page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class DetailQueryClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView detailView;
	
	public DetailQueryClickListener(WeShopDetailPageView view) {
		this.detailView = view;
	}

	@Override
    public final void onClick(View view) {
        // Any exception from the check or the action is printed and swallowed rather than reaching
        // the click dispatcher.
        try {
            if (!WeShopDetailPageView.canBuy(this.detailView)) {
                return;
            }
            else {
                ActionItem actionItem = new ActionItem();
                actionItem.actionType = ActionHelper.ORDER_CART;
                ActionHelper.runAction(WeShopDetailPageView.getActivity(detailView), actionItem, null);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
