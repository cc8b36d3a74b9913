package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopLoginView;

/**
 * Hides the keyboard and runs the phone login on a background thread.
 */
public final class LoginClickListener2 implements View.OnClickListener {
	
	final WeShopLoginView loginView;	
    
	public LoginClickListener2(WeShopLoginView view) {
	    this.loginView = view;
	}

    @Override
    public final void onClick(View view) {
    	WeShopLoginView.getInputMethodManager(loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(loginView).getWindowToken(), 0);
        new Thread(new LoginTask2(this)).start();
    }
}
