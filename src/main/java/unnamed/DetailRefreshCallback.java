/*
 * Load callback that refreshes the commodity detail view against the view's own activity each time
 * onLoad is called.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CommodityDetailPageView;

public final class DetailRefreshCallback implements LoadCallback
{
	private CommodityDetailPageView view;
	
	public DetailRefreshCallback(CommodityDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onLoad()
	{
		CommodityDetailPageView.refresh(view, CommodityDetailPageView.getActivity(view));
	}
}
