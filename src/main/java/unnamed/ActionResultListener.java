package unnamed;

import android.content.Intent;

import cn.ralrotra.client2481274.view.WeShopFinishView;

/**
 * Marks the activity result as 1 only for result code 4. Other codes leave it unchanged.
 */
public final class ActionResultListener implements ActivityResultCallback {
	
	private WeShopFinishView finishView;
	
	public ActionResultListener(WeShopFinishView view) {
		this.finishView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 4) {
            WeShopFinishView.getActivity(finishView).setResult(1);
        }
    }
}
