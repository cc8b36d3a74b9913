/*
 * Runnable posted to the share activity's Handler that shows the status message of the stored
 * ActionEntry through ShareActivity.showMessage. ShareTask posts it when the share call reports a
 * failed status.
 */
package unnamed;

import cn.ralrotra.client2481274.ShareActivity;

final class ShareSuccessTask implements Runnable
{
	private ShareTask task;
	
	ShareSuccessTask(ShareTask task)
	{
		this.task = task;
	}
	
	@Override
	public void run()
	{
		ShareActivity.showMessage(this.task.listener.activity, this.task.listener.activity, ShareActivity.getActionEntry(this.task.listener.activity).status.message);
	}
}
