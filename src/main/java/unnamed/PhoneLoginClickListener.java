/*
 * Login button handler that hides the keyboard opened by the code field, then runs PhoneLoginTask
 * on a newly started thread, one per click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
	
	final WeShopLoginView loginView;	
    
	public PhoneLoginClickListener(WeShopLoginView view) {
	    this.loginView = view;
	}

    @Override
    public final void onClick(View view) {
    	WeShopLoginView.getInputMethodManager(loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(loginView).getWindowToken(), 0);
        new Thread(new PhoneLoginTask(this)).start();
    }
}
