/*
 * Submit button handler for the evaluation page. It hides the keyboard and stops with a toast when
 * the view says it is not ready; otherwise it joins the uploaded photo ids and hands them to an
 * EvaluationSubmitTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopEvaluationView;

public final class EvaluationSubmitClickListener implements View.OnClickListener {
	
	final WeShopEvaluationView evaluationView;
	
	public EvaluationSubmitClickListener(WeShopEvaluationView view) {
		this.evaluationView = view;
	}

	@Override
	public final void onClick(View view) {
        WeShopEvaluationView.getInputMethodManager(evaluationView).hideSoftInputFromWindow(
        		WeShopEvaluationView.getInputView(evaluationView).getWindowToken(), 0);
        if (!WeShopEvaluationView.isReadyToSubmit(evaluationView)) {
            Toast.makeText(WeShopEvaluationView.getActivity(evaluationView), R.string.evaluation_incomplete, Toast.LENGTH_SHORT).show();
            return;
        }

        // Each uploaded result contributes the picId of its first photo info followed by a comma,
        // so ids 11 and 12 give "11,12," and no uploads give an empty string.
        int i = 0;
        String picIds = "";
        while (i < WeShopEvaluationView.getUploadedPhotos(evaluationView).size()) {
            picIds = picIds + ((UploadResult) WeShopEvaluationView.getUploadedPhotos(evaluationView).get(i)).photoInfos.get(0).picId + ",";
            ++i;
        }
        new Thread(new EvaluationSubmitTask(this, picIds)).start();
	}
}
