/*
 * Runs on a background thread: reads phone and code from the login view, requests the phone login
 * URL and parses the reply into a LoginResult. On success it stores the token in MyApplication and
 * then posts LoginSuccessRunnable to the view's handler. On failure it posts LoginFailedRunnable
 * instead. Any exception is printed and passed to ActionHelper.showError.
 */
package unnamed;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.MyApplication;
import cn.ralrotra.client2481274.view.WeShopLoginView;

import java.net.URLEncoder;

/**
 * Logs in with phone and code, and stores the token on success.
 */
final class PhoneLoginTask implements Runnable {
	
	final PhoneLoginClickListener listener;	

    PhoneLoginTask(PhoneLoginClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopLoginView.getActivity(listener.loginView);
            String phone = WeShopLoginView.getPhoneInput(listener.loginView).getText().toString();
            String code = WeShopLoginView.getCodeInput(listener.loginView).getText().toString();
            // Both inputs are URL-encoded as UTF-8, so characters such as & or + cannot break the
            // query string, and the common parameters are appended last.
            String url = AppConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + AppConfig.pageExtension +
                    "?phone=" + URLEncoder.encode(phone, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8")
                    + AppConfig.getCommonParams(activity);
            final LoginResult loginResult = new LoginResult(HttpHelper.request(activity, url, 0, true, false));
            if (loginResult.status.success) {
                // The token is stored before the success runnable is posted, so it is already set
                // when that runnable runs.
                MyApplication.token = loginResult.token;
                WeShopLoginView.getHandler(listener.loginView).post(new LoginSuccessRunnable(this, loginResult));
            }
            else {
                WeShopLoginView.getHandler(listener.loginView).post(new LoginFailedRunnable(this, loginResult));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // The error is reported directly from this background thread, not posted through the
            // view's handler like the other outcomes.
            ActionHelper.showError(WeShopLoginView.getActivity(listener.loginView), e.getMessage(), null);
        }
    }
}
