/*
 * When the activity resumes, asks the page's activity to show whatever detail info the view now
 * holds, which DetailLoadTask stores after each load.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CommodityDetailPageView;

public final class DetailLoadedCallback implements ActionCallback
{

	private CommodityDetailPageView view;
	
	public DetailLoadedCallback(CommodityDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onResume()
	{
		CommodityDetailPageView.getActivity(view).showDetail(CommodityDetailPageView.getDetailInfo(view));
	}

}
