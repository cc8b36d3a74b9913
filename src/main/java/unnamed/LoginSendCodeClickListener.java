/*
 * Send-code button handler on the login view. It checks the phone field, then starts both the code
 * request and the resend countdown.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopLoginView;

public final class LoginSendCodeClickListener implements View.OnClickListener {
	
	final WeShopLoginView loginView;
	
	public LoginSendCodeClickListener(WeShopLoginView view) {
	    this.loginView = view;
	}

	@Override
	public final void onClick(View view) {
    	// An empty field shows phone_required, and any length other than 11 characters, such as
    	// 10, shows phone_invalid; neither case starts a request.
    	if (WeShopLoginView.getPhoneInput(loginView).getText().length() == 0) {
            Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.phone_required, Toast.LENGTH_LONG).show();
            return;
        }
    	else if (WeShopLoginView.getPhoneInput(loginView).getText().length() != 11) {
            Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.phone_invalid, Toast.LENGTH_LONG).show();
            return;
    	}

        // The countdown starts at once and does not wait for the request thread's outcome.
        new Thread(new SendPhoneCodeTask(this)).start();
        new SendCodeCountdownTask(loginView).execute(new Integer[]{60});
	}
}
