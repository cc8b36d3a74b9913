/*
 * Handles a tap on the grid's add tile by opening the photo picker in BaseActivity. It passes the
 * first cover info, a PHOTO_PICK action and the currently selected pictures, with the request code
 * that EvaluationActivityResultListener checks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.WeShopEvaluationView;

import java.io.Serializable;

final class AddPhotoClickListener implements View.OnClickListener {
	
	private PhotoGridAdapter adapter;

	AddPhotoClickListener(PhotoGridAdapter photoAdapter) {
		this.adapter = photoAdapter;
	}

	@Override
    public final void onClick(View view) {
		Intent intent = new Intent(WeShopEvaluationView.getActivity(adapter.evaluationView), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = ActionHelper.PHOTO_PICK;
		// The cover info list must hold at least one entry here, since get(0) is taken without a
		// size check.
		intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverInfos(adapter.evaluationView).get(0));
		intent.putExtra("ActionItem", actionItem);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(adapter.evaluationView));
		WeShopEvaluationView.getActivity(adapter.evaluationView).startActivityForResult(intent, 60234);
	}
}
