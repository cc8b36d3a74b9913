package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopFinishView;

/**
 * Opens the given user's page through action 240.
 */
public final class ViewUserClickListener implements View.OnClickListener {
	
	private WeShopFinishView view;
	private long userId;

	public ViewUserClickListener(WeShopFinishView finishView, long uid) {		
		this.view = finishView;
		this.userId = uid;
	}

	@Override
    public final void onClick(View clicked) {
        ActionItem item = new ActionItem();
        item.actionType = 240;
        // The parameter starts with "&", unlike others here that start with "?" or a bare key.
        item.actionParam = "&toUID=" + this.userId;
        ActionHelper.runAction(WeShopFinishView.getActivity(view), item, null);
    }
}
