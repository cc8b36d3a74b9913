package unnamed;

import cn.ralrotra.client2481274.view.WeShopFinishView;

/**
 * Marks the activity result as 1 only for callback code 4. Other codes leave it unchanged.
 */
public final class ActionResultListener implements ResultCallback {
	
	private WeShopFinishView finishView;
	
	public ActionResultListener(WeShopFinishView view) {
		super();
		this.finishView = view;
	}

	@Override
	public final void onResult(int code) {
        if (code == 4) {
            WeShopFinishView.getActivity(finishView).setResult(1);
        }
    }
}
