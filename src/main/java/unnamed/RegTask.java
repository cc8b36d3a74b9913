/*
 * Sends the registration request from a worker thread. It builds the UserReg URL from the API
 * base, the URL-encoded username and password, the common parameters and, when present, phone and
 * email, then parses the response as an ApiResult. Success logs the user in the same way LoginTask
 * does: the login string goes into AppConfig.loginStr and the login preferences, and the activity
 * finishes with RESULT_OK. A failed result or an exception is reported as a long toast on the UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.ralrotra.client2481274.RegActivity;

import java.net.URLEncoder;

final class RegTask implements Runnable
{
	private RegClickListener listener;
	
	private String username;
	
	private String password;
	
	private String phone;
	
	private String email;
	
	RegTask(RegClickListener listener, String username, String password, String phone, String email)
	{
		this.listener = listener;
		this.username = username;
		this.password = password;
		this.phone = phone;
		this.email = email;
	}
	
	@Override
    public final void run()
    {
		try
		{
			RegActivity activity = this.listener.layout.activity;
			String username = this.username;
			String password = this.password;
			String phone = this.phone;
			String email = this.email;
			
			String urlString = AppConfig.getBaseUrl(activity, "");// API的基础路径
			urlString += "/passport/UserReg." + AppConfig.pageExtension;// 用户注册方法
			urlString += "?UserName=" + URLEncoder.encode(username);// 注册用户名
			urlString += "&PassWord=" + URLEncoder.encode(password);// 注册密码
			urlString += AppConfig.getCommonParams(activity);// 加入通用参数
			// Optional fields are appended after the common parameters only when non-empty, so an
			// empty phone sends no UserPhone key at all.
			if(phone != null && !phone.equals(""))
			{
				urlString += "&UserPhone=" + URLEncoder.encode(phone);
			}
			if(email != null && !email.equals(""))
			{
				urlString += "&UserEmail=" + URLEncoder.encode(email);
			}
			
			String respString = HttpHelper.request(activity, urlString, 0, false, true);// 请求路径
			ApiResult result = new ApiResult(respString);
			
			if(result.status.success)
			{
				AppConfig.loginStr = result.data;
				
				SharedPreferences preferences = this.listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("loginstr", result.data);// 写入登录数据
				editor.putString("username", this.username);// 写入登录用户的用户名
				// As in LoginTask, the password is stored as an empty string.
				editor.putString("password", "");// 写入登录用户的密码
				editor.commit();
				
				this.listener.layout.activity.setResult(Activity.RESULT_OK);
				this.listener.layout.activity.finish();
			}
			else// 注册失败：显示服务器返回的消息
			{
				final String message = result.status.message;
				// message is copied into a final local so the anonymous runnable can capture it.
				// runOnUiThread is used because the toast must be shown on the UI thread, not this
				// worker thread.
				activity.runOnUiThread(new Runnable() { public void run() { Toast.makeText(activity, message, Toast.LENGTH_LONG).show(); } });
			}
		}
		catch(final Exception e)// 异常处理
		{
			e.printStackTrace();
			// The toast shows e.getMessage(), so the user sees the exception's own text.
			this.listener.layout.activity.runOnUiThread(new Runnable() { public void run() { Toast.makeText(listener.layout.activity, e.getMessage(), Toast.LENGTH_LONG).show(); } });
        }
    }
}
