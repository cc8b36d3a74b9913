package unnamed;

import android.content.Intent;

import cn.ralrotra.client2481274.view.WeShopFinishView;

/**
 * Marks the activity result as 1 only for result code 4. Other codes leave it unchanged.
 */
public final class ActionResultListener implements ActivityResultCallback {
	
	private WeShopFinishView finishView;
	
	public ActionResultListener(WeShopFinishView view) {
		super();
		this.finishView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int code, Intent data) {
        if (code == 4) {
            WeShopFinishView.getActivity(finishView).setResult(1);
        }
    }
}
