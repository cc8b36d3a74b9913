/*
 * Click handler on the finish page that hands one fixed action to ActionHelper, run against the
 * finish view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopFinishView;

/**
 * Opens the list filtered with FilterType=0 through action type 232.
 */
public final class WeShopFinishFilterClickListener implements View.OnClickListener {
	
	private WeShopFinishView finishView;
	
	public WeShopFinishFilterClickListener(WeShopFinishView view) {
		finishView = view;
	}

	@Override
    public final void onClick(View view) {
        // A fresh ActionItem is built on each click, so nothing carries over between clicks.
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 232;
        actionItem.actionParam = "FilterType=0";
        ActionHelper.runAction(WeShopFinishView.getActivity(finishView), actionItem, null);
    }
}
