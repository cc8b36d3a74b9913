/*
 * Runs on the evaluation view's handler when the photo click listener finds no cover info, and
 * shows the photo_picker_unavailable string through the view's showMessage.
 */
package unnamed;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopEvaluationView;

final class EvaluationPhotoHintRunnable implements Runnable {
	
	private WeShopEvaluationPhotoClickListener listener;
	
	EvaluationPhotoHintRunnable(WeShopEvaluationPhotoClickListener ev) {
		listener = ev;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(listener.evaluationView, WeShopEvaluationView.getActivity(listener.evaluationView), 
				WeShopEvaluationView.getActivity(listener.evaluationView).getString(R.string.photo_picker_unavailable));
	}
}
