package unnamed;

import cn.ralrotra.client2481274.view.WeShopFinishView;

/**
 * Sets the activity result to 1 whenever the page resumes (after an action it opened completes).
 */
public final class ResultSetListener implements ActionCallback {
	
	private WeShopFinishView finishView;
	
	public ResultSetListener(WeShopFinishView view) {
		super();
		this.finishView = view;
	}

	@Override
    public final void onResume() {
        WeShopFinishView.getActivity(finishView).setResult(1);
    }
}
