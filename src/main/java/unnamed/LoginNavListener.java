/*
 * Dialog button handler that opens LoginActivity with isExtends set to true and then finishes the
 * user-info activity, so pressing back does not return to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2481274.LoginActivity;

final class LoginNavListener implements DialogInterface.OnClickListener
{
	private LogoutClickListener listener;
	
	LoginNavListener(LogoutClickListener listener)
	{
		this.listener = listener;
	}
	
	public final void onClick(DialogInterface dialog,int which)
	{
		Intent i = new Intent();
        i.setClass(this.listener.layout.activity, LoginActivity.class);//登录
        i.putExtra("isExtends", true);
        this.listener.layout.activity.startActivity(i); 
    	
        this.listener.layout.activity.finish();
	}
}
