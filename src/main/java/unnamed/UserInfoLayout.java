/*
 * Builds the user-info screen from R.layout.userinfo using the username, password and login string
 * read from the login preferences. It shows the username, and shows the password or the
 * R.string.repwd text when the stored password is empty. When no login string is stored, it
 * relabels the logout view as a login link. A LogoutClickListener built with that login string
 * handles taps on the view.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.UserInfoActivity;

public final class UserInfoLayout extends RelativeLayout
{
	final UserInfoActivity activity;
	
	public UserInfoLayout(UserInfoActivity activity, Context context)
	{
		super(context);
        
        this.activity = activity;
		
		inflate(context, R.layout.userinfo, this);
		
		activity.createBaseLayout(this.getResources().getString(R.string.title_userinfo), null);
		
		SharedPreferences preferences = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		String username = preferences.getString("username", "");// 用户名
		String password = preferences.getString("password", "");// 用户密码
		TextView usernameTextView = (TextView)this.findViewById(R.id.usernameValue);// 用户名文本框
		usernameTextView.setText(activity.getString(R.string.tleusername) + "：" + username);// 显示用户名
		TextView passwordTextView = (TextView)this.findViewById(R.id.userPwdValue);// 用户密码
		// LoginTask and RegTask always store an empty password, so after either of them this line
		// shows the R.string.repwd text.
		password = "".equals(password) ? activity.getString(R.string.repwd) : password;
		passwordTextView.setText(activity.getString(R.string.tleuserpwd) + "：" + password);// 显示用户密码
		TextView logoutTextView = (TextView)this.findViewById(R.id.logout);// 注销
        String loginStr = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");// 登录串
        // Only the label changes here; LogoutClickListener chooses between logout and login from
        // the same loginStr.
        if(loginStr.equals(""))
        {
        	logoutTextView.setText(this.getResources().getString(R.string.tlelogin));// 登录
        }
        logoutTextView.setOnClickListener(new LogoutClickListener(this, activity, loginStr));
	}
}
