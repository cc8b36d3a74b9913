/*
 * Handles the register button by reading and trimming the username, password, phone and email
 * fields. When username and password are non-empty, it runs a RegTask on a new thread so the
 * request stays off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2481274.RegActivity;

final class RegClickListener implements View.OnClickListener
{
	final RegLayout layout;
	
	private EditText usernameTextView;
	
	private EditText passwordTextView;
	
	private EditText phoneTextView;
	
	private EditText emailTextView;
	
	RegClickListener(RegLayout layout, RegActivity activity, EditText usernameTextView, EditText passwordTextView, EditText phoneTextView, EditText emailTextView)
	{
		this.layout = layout;
		
		this.usernameTextView = usernameTextView;
		this.passwordTextView = passwordTextView;
		this.phoneTextView = phoneTextView;
		this.emailTextView = emailTextView;
	}
	
	public final void onClick(View v)
	{
		String username = this.usernameTextView.getText().toString().trim();// 用户名
		String password = this.passwordTextView.getText().toString().trim();// 密码
		String phone = this.phoneTextView.getText().toString().trim();// 手机号码
		String email = this.emailTextView.getText().toString().trim();// 电子邮箱地址
		
		// Only username and password are required here. Phone and email may be blank, and RegTask
		// then leaves them out of the request. A blank required field makes the click do nothing,
		// with no message shown.
		if(username != null && password != null && !(username.equals("")) && !(password.equals("")))
    	{
			RegTask regTask = new RegTask(this, username, password, phone, email);// 构建注册任务
			
			Thread regThread = new Thread(regTask);// 构建注册线程
			
			regThread.start();// 启动注册线程
    	}
	}
}
