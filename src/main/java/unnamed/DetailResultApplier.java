/*
 * DetailLoadTask posts this to the UI thread when a load returns a failed status. It shows that
 * status through the view's action-error display.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CommodityDetailPageView;

final class DetailResultApplier implements Runnable
{
	private DetailLoadTask owner;
	private ActionInfo info;
	
	DetailResultApplier(DetailLoadTask owner, ActionInfo info)
	{
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public final void run()
	{
		owner.view.showActionError(CommodityDetailPageView.getActivity(owner.view), info);
	}
}
