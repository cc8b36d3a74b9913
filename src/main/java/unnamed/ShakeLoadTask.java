/*
 * Fetches shake results for the view, passing the view's image size to the list loader. On success
 * the first banner item becomes the view's current item and the update task is posted to the UI
 * handler. A failed status or an exception calls onLoadFailed instead.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CShakeView;

public final class ShakeLoadTask implements Runnable
{
	private CShakeView view;
	
	public ShakeLoadTask(CShakeView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		try
		{
			CShakeView.setLoading(view, true);
			CShakeView.setListInfo(view, AppUtils.loadListInfo(CShakeView.getActivity(view), CShakeView.getActionItem(view), "", 0, CShakeView.getImageSize(view), false));
			if (CShakeView.getListInfo(view).status.success)
			{
				// Only the first banner item is kept, and any further items are ignored.
				CShakeView.setItem(view, (BannerItem)CShakeView.getListInfo(view).bannerItems.get(0));
				CShakeView.getUiHandler(view).post(CShakeView.getUpdateTask(view));
			}
			else
			{
				view.onLoadFailed();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			view.onLoadFailed();
		}
	}
}
