/*
 * Logs the user out after confirmation by clearing the in-memory login string and the stored login
 * data, then setting RESULT_FIRST_USER. It also resets TSID and haveSend in the main preferences
 * file through PreferenceStore, then finishes the user-info activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener implements DialogInterface.OnClickListener
{
	private LogoutClickListener listener;
	
	LogoutConfirmListener(LogoutClickListener listener)
	{
		this.listener = listener;
	}
	
	public final void onClick(DialogInterface dialog,int which)
	{
		// Cleared both in memory and in the login file so the two hold the same empty state.
		AppConfig.loginStr = "";// 登录字符串为空
		
		SharedPreferences preferences = this.listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("loginstr", "");// 写入登录数据
		editor.putString("username", "");// 写入用户名
		editor.putString("password", "");// 写入用户密码
		editor.commit();
		
		// RESULT_FIRST_USER lets the caller tell a logout apart from the RESULT_OK set after login
		// or registration.
		this.listener.layout.activity.setResult(Activity.RESULT_FIRST_USER);
		
		SharedPreferences sysPreferences = this.listener.layout.activity.getBaseContext().getSharedPreferences("cn.ralrotra.client2481274_preferences", Context.MODE_PRIVATE);
		PreferenceStore map = new PreferenceStore(sysPreferences);
    	map.putString("TSID", "");// 清空TSID
    	map.putBoolean("haveSend", false);
        
    	this.listener.layout.activity.finish();
	}
}
