/*
 * Sends the login request from a worker thread. It builds the UserLogin URL from the API base, the
 * URL-encoded username and password and the common parameters, then parses the response as an
 * ApiResult. On success the returned login string is kept in AppConfig.loginStr and in the login
 * preferences, and the activity finishes with RESULT_OK. On a failed result or any exception, a
 * runnable is posted to the activity's Handler to report it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.ralrotra.client2481274.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable
{
	final LoginClickListener listener;
	
	private String username;
	
	private String password;
	
	LoginTask(LoginClickListener listener, String username, String password)
	{
		this.listener = listener;
		this.username = username;
		this.password = password;
	}
	
	@Override
    public final void run()
    {
		try
		{
			LoginActivity activity = this.listener.layout.activity;
			String username = this.username;
			String password = this.password;
			
			String urlString = AppConfig.getBaseUrl(activity, "");// API的基础路径
			urlString += "/passport/UserLogin." + AppConfig.pageExtension;// 用户登录方法
			// URLEncoder.encode turns spaces into + and escapes reserved characters, so a password
			// such as a&b cannot split the query string.
			urlString += "?u=" + URLEncoder.encode(username);// 登录用户名
			urlString += "&p=" + URLEncoder.encode(password);// 登录密码
			urlString += AppConfig.getCommonParams(activity);// 加入通用参数
			
			String respString = HttpHelper.request(activity, urlString, 0, false, true);// 请求路径
			ApiResult result = new ApiResult(respString);// 接口调用的结果
			
			if(result.status.success)// 登录成功
			{
				AppConfig.loginStr = result.data;// 登录字符串
				
				SharedPreferences preferences = this.listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("loginstr", result.data);// 写入登录数据
				editor.putString("username", this.username);// 写入登录用户的用户名
				// The password key is always written as an empty string, so UserInfoLayout later
				// shows its R.string.repwd text instead of a password.
				editor.putString("password", "");// 写入登录用户的密码
				editor.commit();
				
				// The caller receives RESULT_OK, as opposed to the RESULT_FIRST_USER that
				// LogoutConfirmListener sets.
				this.listener.layout.activity.setResult(Activity.RESULT_OK);
				this.listener.layout.activity.finish();
			}
			else// 登录失败
			{
				Handler handler = LoginActivity.getHandler(this.listener.layout.activity);// 获取Handler
				handler.post(new LoginResultRunnable(this, result));// 消息队列中增加消息
			}
		}
		catch(final Exception e)// 异常处理
		{
			Handler handler = LoginActivity.getHandler(this.listener.layout.activity);// 获取登录Activity的Handler
			handler.post(new LoginErrorRunnable(this, e));// 消息队列中增加消息
        }
    }
}
