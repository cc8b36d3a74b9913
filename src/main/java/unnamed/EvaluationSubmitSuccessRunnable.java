/*
 * Posted by EvaluationSubmitTask when the server's StatusInfo is not a success, and shows that
 * status message through the evaluation view's showMessage.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopEvaluationView;

final class EvaluationSubmitSuccessRunnable implements Runnable {
	
	private EvaluationSubmitTask task;
	private ActionInfo info;
	
	EvaluationSubmitSuccessRunnable(EvaluationSubmitTask submitTask, ActionInfo actionInfo) {
		this.task = submitTask;
		this.info = actionInfo;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(task.listener.evaluationView, WeShopEvaluationView.getActivity(task.listener.evaluationView), this.info.message);
	}
}
