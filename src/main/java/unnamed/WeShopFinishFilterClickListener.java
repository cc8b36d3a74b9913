package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopFinishView;

/**
 * Opens the list filtered with FilterType=0 through action code 232.
 */
public final class WeShopFinishFilterClickListener implements View.OnClickListener {
	
	private WeShopFinishView finishView;
	
	public WeShopFinishFilterClickListener(WeShopFinishView view) {
		finishView = view;
	}

	@Override
    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.code = 232;
        actionItem.query = "FilterType=0";
        // The task runs with mode 1 and no callbacks.
        new ActionTask(WeShopFinishView.getActivity(finishView), actionItem, 1, null, null, null).execute();
    }
}
