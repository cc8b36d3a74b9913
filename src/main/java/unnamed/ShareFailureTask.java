/*
 * Runnable posted to the share activity's Handler after ShareTask throws; it shows the exception's
 * message through ShareActivity.showMessage.
 */
package unnamed;

import cn.ralrotra.client2481274.ShareActivity;

final class ShareFailureTask implements Runnable
{
	private ShareTask task;
	
	private Exception error;
	
	ShareFailureTask(ShareTask task, Exception error)
	{
		this.task = task;
		this.error = error;
	}
	
	@Override
	public void run()
	{
		ShareActivity.showMessage(this.task.listener.activity, this.task.listener.activity, error.getMessage());
	}
}
