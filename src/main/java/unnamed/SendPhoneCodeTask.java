/*
 * Requests a phone verification code on a worker thread. It reads the phone field, calls the
 * send-code page through HttpHelper and parses StatusInfo from the reply. A non-success status is
 * posted to the login view's handler as a message, while a success produces no message here.
 */
package unnamed;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendPhoneCodeTask implements Runnable {

	final LoginSendCodeClickListener listener;

	SendPhoneCodeTask(LoginSendCodeClickListener clickListener) {
		this.listener = clickListener;
	}

	@Override
	public final void run() {
        try {
            BaseActivity activity = WeShopLoginView.getActivity(this.listener.loginView);
            String phone = WeShopLoginView.getPhoneInput(this.listener.loginView).getText().toString();
            // The phone is appended URL-encoded.
            String url = AppConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode."
                    + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(phone, "UTF-8")
                    + AppConfig.getCommonParams(activity);
            ActionInfo actionInfo = new ActionInfo(new HttpResult(HttpHelper.request(activity, url, 0, true, false)).getField("StatusInfo"));
            if (!actionInfo.success) {
                WeShopLoginView.getHandler(listener.loginView).post(new SendCodeSuccessRunnable(this, actionInfo));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Errors go to ActionHelper.showError directly from this worker thread rather than
            // through the handler.
            ActionHelper.showError(WeShopLoginView.getActivity(listener.loginView), e.getMessage(), null);
        }
    }
}
