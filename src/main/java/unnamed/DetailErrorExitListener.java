/*
 * Cancel button of the detail load-error dialog: it finishes the page's activity, which it reaches
 * through the dialog's owning load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CommodityDetailPageView;

final class DetailErrorExitListener implements DialogInterface.OnClickListener
{
	private DetailErrorDialog owner;
	
	DetailErrorExitListener(DetailErrorDialog owner)
	{
		this.owner = owner;
	} 
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		CommodityDetailPageView.getActivity(owner.owner.view).finish();
	}
}
