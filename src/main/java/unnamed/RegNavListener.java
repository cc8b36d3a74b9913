/*
 * Dialog button handler that opens RegActivity with isExtends set to true and then finishes the
 * user-info activity, the registration counterpart of LoginNavListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2481274.RegActivity;

final class RegNavListener implements DialogInterface.OnClickListener
{
	private LogoutClickListener listener;
	
	RegNavListener(LogoutClickListener listener)
	{
		this.listener = listener;
	}
	
	public final void onClick(DialogInterface dialog,int which)
	{
		Intent i = new Intent();
        i.setClass(this.listener.layout.activity, RegActivity.class);//注册
        i.putExtra("isExtends", true);
        this.listener.layout.activity.startActivity(i); 
    	
        this.listener.layout.activity.finish();
	}
}
