/*
 * Photo button handler on the evaluation page. With at least one cover info it opens the picker in
 * BaseActivity, passing action type 200007, the first cover info and the current selection. With
 * none, it posts EvaluationPhotoHintRunnable to show a hint instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.WeShopEvaluationView;

import java.io.Serializable;

public final class WeShopEvaluationPhotoClickListener implements View.OnClickListener {

	final WeShopEvaluationView evaluationView;

	public WeShopEvaluationPhotoClickListener(WeShopEvaluationView view) {
		
	    this.evaluationView = view;
		
	}

        @Override
	    public final void onClick(View v) {
	    	if (WeShopEvaluationView.getCoverInfos(evaluationView).size() > 0) {
	    		Intent intent = new Intent(WeShopEvaluationView.getActivity(evaluationView), BaseActivity.class);
	    		ActionItem actionItem = new ActionItem();
	    		actionItem.actionType = 200007;
	    		intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverInfos(evaluationView).get(0));
	    		intent.putExtra("ActionItem", actionItem);
	    		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(evaluationView));
	    		// The result comes back to EvaluationActivityResultListener, which acts only on
	    		// this request code.
	    		WeShopEvaluationView.getActivity(evaluationView).startActivityForResult(intent, 60234); // activity request code
	    	} else {
	    		WeShopEvaluationView.getHandler(evaluationView).post(new EvaluationPhotoHintRunnable(this));
	    	}
	    }
    	
    }
