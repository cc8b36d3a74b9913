package unnamed;

import cn.ralrotra.client2481274.view.WeShopFinishView;

/**
 * Sets the activity result to 1 whenever the action completes.
 */
public final class ResultSetListener implements CompleteCallback {
	
	private WeShopFinishView finishView;
	
	public ResultSetListener(WeShopFinishView view) {
		super();
		this.finishView = view;
	}

	@Override
    public final void onComplete() {
        WeShopFinishView.getActivity(finishView).setResult(1);
    }
}
