/*
 * Handles the logout entry on the user-info screen. With a non-empty login string, it asks for
 * confirmation and routes OK to LogoutConfirmListener. With an empty one, the dialog instead
 * offers login, registration or going back home through three navigation listeners.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.UserInfoActivity;

final class LogoutClickListener implements View.OnClickListener
{
	final UserInfoLayout layout;
	
	private String loginStr;
	
	LogoutClickListener(UserInfoLayout layout, UserInfoActivity activity, String loginStr)
	{
		this.layout = layout;
		
		this.loginStr = loginStr;
	}
	
	public final void onClick(View view)
	{
		// loginStr is captured when UserInfoLayout is built, so the choice reflects the login
		// state at that moment rather than at click time.
		if(!this.loginStr.equals(""))
		{
			new AlertDialog.Builder(this.layout.activity).setIcon(R.drawable.alert).setTitle(R.string.alert).setMessage(R.string.logout)
	        	.setPositiveButton(R.string.ok, new LogoutConfirmListener(this)).setNegativeButton(R.string.cancel, new LogoutCancelListener(this)).show();
		}
		else// 转登录页面
		{
			new AlertDialog.Builder(this.layout.activity).setIcon(R.drawable.alert).setTitle(R.string.alert).setMessage(layout.activity.getString(R.string.isorlandr))
				.setPositiveButton(R.string.login, new LoginNavListener(this)).setNeutralButton(R.string.reg, new RegNavListener(this))// 连登录和注册
				.setNegativeButton(R.string.rltBackHome, new CancelNavListener(this)).show();
		}
	}
}
