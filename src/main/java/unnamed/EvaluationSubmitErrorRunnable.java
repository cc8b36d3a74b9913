/*
 * Posted to the evaluation view's handler when EvaluationSubmitTask throws, and shows the
 * exception's message through the view's showMessage on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopEvaluationView;

final class EvaluationSubmitErrorRunnable implements Runnable {
	
	private EvaluationSubmitTask task;
	private Exception error;
	
	EvaluationSubmitErrorRunnable(EvaluationSubmitTask submitTask, Exception e) {
		this.task = submitTask;
		this.error = e;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(task.listener.evaluationView, WeShopEvaluationView.getActivity(task.listener.evaluationView), this.error.getMessage());
	}
	
}
