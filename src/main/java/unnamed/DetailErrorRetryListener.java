/*
 * Retry button of the detail load-error dialog: it shows the page's progress dialog again and then
 * runs the page's loader on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CommodityDetailPageView;

final class DetailErrorRetryListener implements DialogInterface.OnClickListener
{
	private DetailErrorDialog owner;
	
	DetailErrorRetryListener(DetailErrorDialog owner)
	{
		this.owner = owner;
	} 
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		CommodityDetailPageView.getProgressDialog(owner.owner.view).show();
		Thread t = new Thread(CommodityDetailPageView.getLoader(owner.owner.view));
		t.start();
	}
}
