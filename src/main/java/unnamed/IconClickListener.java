/*
 * Handles a tap on the loaded ad image by running the first action item of its IconLoadTask,
 * cancelling the pending hide callback, hiding the ad view and counting down the dismiss latch.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.PhoneGap;

final class IconClickListener implements View.OnClickListener
{
	private IconLoadTask task;
	
	IconClickListener(IconLoadTask task)
	{
		this.task = task;
	}
	
	@Override
	public void onClick(View v)
	{
		// With an empty item list a tap does nothing: the ad stays visible and the latch is not
		// counted down.
		if(this.task.items.size() > 0)
		{
			ActionItem actionItem = (ActionItem)this.task.items.get(0);
			
			ActionHelper.runAction(task.phoneGap, actionItem, null);
			task.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(task.phoneGap));// 移除计时任务
			PhoneGap.getAdView(task.phoneGap).setVisibility(View.GONE);// 隐藏弹出广告
			
			PhoneGap.getDismissLatch().countDown();
		}
	}
}
