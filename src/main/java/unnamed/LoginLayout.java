/*
 * Builds the login screen by inflating R.layout.login into this layout and wiring the login button
 * to a LoginClickListener that holds the username and password fields. It then asks the
 * LoginActivity to build its base layout with the login title. The activity is kept so the
 * listener and LoginTask can reach it through this layout.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.LoginActivity;
import cn.ralrotra.client2481274.R;

public final class LoginLayout extends RelativeLayout
{
	final LoginActivity activity;
	
	public LoginLayout(LoginActivity activity, Context context)
	{
		super(context);
		
		this.activity = activity;
		
		inflate(context, R.layout.login, this);
		
		// These lookups must follow inflate, because the fields exist only once the layout is
		// inflated into this view.
		EditText usernameTextView = (EditText)this.findViewById(R.id.tUserName);// 用户名文本框
		EditText passwordTextView = (EditText)this.findViewById(R.id.tPWD);// 密码文本框
		
		TextView loginButton = (TextView)this.findViewById(R.id.login);
		loginButton.setOnClickListener(new LoginClickListener(this, activity, usernameTextView, passwordTextView));
		
		activity.createBaseLayout(this.getResources().getString(R.string.title_login), null);
	}

}
