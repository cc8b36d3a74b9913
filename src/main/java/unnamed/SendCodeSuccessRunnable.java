/*
 * Posted by SendPhoneCodeTask when StatusInfo is not a success, and shows its message through the
 * login view's showMessage on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopLoginView;

final class SendCodeSuccessRunnable implements Runnable {
	
	private SendPhoneCodeTask task;
	private ActionInfo info;
	
	SendCodeSuccessRunnable(SendPhoneCodeTask sendPhoneCodeTask, ActionInfo actionInfo) {
		task = sendPhoneCodeTask;
		info = actionInfo;
	}

	@Override
	public final void run() {
		WeShopLoginView.showMessage(task.listener.loginView, WeShopLoginView.getActivity(task.listener.loginView), info.message);
    }
}
