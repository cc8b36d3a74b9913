/*
 * Handles a tap on a share target. For types 1 and 2, if MyApplication.wxApi reports
 * isWXAppInstalled as false, it shows the R.string.noinstallwx message and stops. Otherwise it
 * replaces any open progress dialog with a new one and runs a ShareTask for that position on a new
 * thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2481274.MyApplication;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.ShareActivity;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener
{
	final ShareActivity activity;
	
	public ShareItemClickListener(ShareActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// When wxApi is null, the check is skipped and types 1 and 2 proceed like any other type.
		if((((ShareItem)ShareActivity.getItems(this.activity).get(position)).type == 1 || ((ShareItem)ShareActivity.getItems(this.activity).get(position)).type == 2)
				&& MyApplication.wxApi != null && !MyApplication.wxApi.isWXAppInstalled())
		{
			ShareActivity.showMessage(this.activity, this.activity, this.activity.getString(R.string.noinstallwx));
		}
		else
		{
			// The earlier dialog is dismissed first, because setDialog drops the only reference
			// this code has to it.
			if(ShareActivity.getDialog(this.activity) != null) ShareActivity.getDialog(this.activity).dismiss();// 关闭之前的加载框
			ShareActivity.setDialog(this.activity, ContextHelper.create(this.activity));
	        ShareActivity.getDialog(this.activity).show();
	        
	        ShareTask shareTask = new ShareTask(this, position);// 构建分享任务
	        
	        Thread shareThread = new Thread(shareTask);// 构建分享线程
	        
	        shareThread.start();// 启动分享线程
		}
	}
}
