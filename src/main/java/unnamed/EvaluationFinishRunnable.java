/*
 * Posted to the evaluation view's handler after a successful submit. It shows a success toast,
 * sets result code 60235 on the activity, then finishes it.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopEvaluationView;

final class EvaluationFinishRunnable implements Runnable {
	
	private EvaluationSubmitTask task;

	EvaluationFinishRunnable(EvaluationSubmitTask submitTask) {
		this.task = submitTask;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(task.listener.evaluationView), R.string.evaluation_success, Toast.LENGTH_SHORT).show();
        // The result is set before finish() so the calling activity receives 60235.
        WeShopEvaluationView.getActivity(task.listener.evaluationView).setResult(60235);
        WeShopEvaluationView.getActivity(task.listener.evaluationView).finish();
	}
}
