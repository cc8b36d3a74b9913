/*
 * Handles the login button by reading and trimming the username and password fields. When both are
 * non-empty, it runs a LoginTask on a new thread so the network request stays off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2481274.LoginActivity;

final class LoginClickListener implements View.OnClickListener
{
	final LoginLayout layout;
	
	private EditText usernameTextView;
	
	private EditText passwordTextView;
	
	LoginClickListener(LoginLayout layout, LoginActivity activity, EditText usernameTextView, EditText passwordTextView)
	{
		this.layout = layout;
		
		this.usernameTextView = usernameTextView;
		this.passwordTextView = passwordTextView;
	}
	
	public final void onClick(View v)
	{
		String username = this.usernameTextView.getText().toString().trim();// 用户名
		String password = this.passwordTextView.getText().toString().trim();// 密码
		
		// A field that is blank after trimming makes the click do nothing, and no message is
		// shown.
		if(username != null && password != null && !(username.equals("")) && !(password.equals("")))
    	{
			LoginTask loginTask = new LoginTask(this, username, password);// 构建登录任务
			
			Thread loginThread = new Thread(loginTask);// 构建登录线程
			
			loginThread.start();// 启动登录线程
    	}
	}
}
