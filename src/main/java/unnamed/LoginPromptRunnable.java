/*
 * Shows a dialog asking the user to log in or register. The login button goes to
 * StartLoginDialogListener and the register button to StartRegDialogListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.R;

/**
 * 未登录时提示登录或注册
 */
final class LoginPromptRunnable implements Runnable {
	final StartUpMonitor monitor;

	LoginPromptRunnable(StartUpMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public final void run() {
		// setCancelable(false) stops the back key from dismissing it, so the user must pick one of
		// the two buttons.
		new AlertDialog.Builder(monitor.activity).setMessage(R.string.login_prompt).setCancelable(false)
				.setPositiveButton(R.string.login, new StartLoginDialogListener(this))
				.setNeutralButton(R.string.register, new StartRegDialogListener(this)).show();
	}
}
