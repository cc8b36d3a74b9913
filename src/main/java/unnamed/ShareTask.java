/*
 * Performs a share request on a worker thread. A busy flag on ShareActivity makes any task started
 * while another is running return at once. It builds the share2aiidnew URL from the action item
 * id, title, share type, image URL, description and common parameters, then stores the parsed
 * response as the activity's ActionEntry. On success it opens BaseActivity with a type-3
 * ActionItem, that entry and the share type, then closes the dialog and finishes. On a failed
 * status or any exception, it clears the busy flag and posts a message runnable to the activity's
 * Handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.ShareActivity;

import java.net.URLEncoder;

final class ShareTask implements Runnable
{
	final ShareItemClickListener listener;
	
	private int position;
	
	ShareTask(ShareItemClickListener listener, int position)
	{
		this.listener = listener;
		this.position = position;
	}
	
	@Override
    public final void run()
    {
		try
		{
        	// When busy, run returns without a request and leaves both the flag and the dialog as
        	// they are.
        	if(!ShareActivity.isBusy(this.listener.activity))// 不忙时才处理
        	{
        		ShareActivity.setBusy(this.listener.activity, true);
        		
	        	ShareActivity activity = this.listener.activity;
	        	Context context = this.listener.activity.getBaseContext();
	        	String actionItem = ShareActivity.getActionItem(this.listener.activity).getId();
	        	String title = ShareActivity.getTitle(this.listener.activity);
	        	int shareType = ((ShareItem)ShareActivity.getItems(this.listener.activity).get(position)).type;
	        	String imgUrl = ShareActivity.getImageUrl(this.listener.activity);
	        	String description = ShareActivity.getDescription(this.listener.activity);
	    		
	    		String urlString = AppConfig.getBaseUrl(context, "");// API地址
	    		urlString += "/content/share2aiidnew." + AppConfig.pageExtension;// 分享接口
	    		urlString += "?ActionItem=" + URLEncoder.encode(actionItem);// 查询的唯一标识
	    		urlString += "&title=" + URLEncoder.encode(title);// 标题
	    		// shareType is an int and needs no encoding. The string values go through
	    		// URLEncoder.encode, so a null among them throws and lands in the catch block.
	    		urlString += "&sharetype=" + shareType;
	    		urlString += "&imgurl=" + URLEncoder.encode(imgUrl);// 图片
	    		urlString += "&description=" + URLEncoder.encode(description);// 描述
	    		urlString += AppConfig.getCommonParams(context);// 加入通用参数
	    		
	    		// Stored on the activity because ShareSuccessTask reads its status message later,
	    		// on the Handler's thread.
	    		ShareActivity.setActionEntry(activity, new ActionEntry(HttpHelper.request(context, urlString, 0, true, false)));
	    		
	        	if(ShareActivity.getActionEntry(this.listener.activity).status.success)// 调用成功
	        	{
	        		Intent intent = new Intent(this.listener.activity.getBaseContext(), BaseActivity.class);
	        		ActionItem item = new ActionItem();
	        		// Only the type is set on the new ActionItem before it is passed as an extra.
	        		item.type = 3;
	        		intent.putExtra("ActionItem", item);
	        		intent.putExtra("ApiFormShowList", ShareActivity.getActionEntry(this.listener.activity));
	        		intent.putExtra("ShareType", ((ShareItem)ShareActivity.getItems(this.listener.activity).get(position)).type);
		          	this.listener.activity.startActivity(intent);
		          	
		          	// The busy flag stays set on this path, since the activity finishes right
		          	// after.
		          	ShareActivity.getDialog(this.listener.activity).dismiss();
		          	this.listener.activity.finish();
	        	}
	        	else// 调用失败，显示消息对话框
	        	{
	        		// Clearing busy lets a later tap start a new share after the message is shown.
	        		ShareActivity.setBusy(this.listener.activity, false);
	        		ShareActivity.getHandler(this.listener.activity).post(new ShareSuccessTask(this));
	        	}
        	}
		}
		catch (final Exception e)
		{
			// Closes the dialog that ShareItemClickListener opened before starting this thread.
			ShareActivity.getDialog(this.listener.activity).dismiss();
			ShareActivity.setBusy(this.listener.activity, false);
			ShareActivity.getHandler(this.listener.activity).post(new ShareFailureTask(this, e));
			
			e.printStackTrace();
		}
    }
}
