/*
 * Fetches a commodity detail page and stores it on the view, then routes the outcome. A successful
 * status is applied through setUI and the progress dialog is dismissed. A failed status is posted
 * to the UI handler as DetailResultApplier. A thrown exception clears the loading flag, dismisses
 * the dialog and posts DetailErrorDialog.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CommodityDetailPageView;

public final class DetailLoadTask implements Runnable
{
	final CommodityDetailPageView view;
	
	public DetailLoadTask(CommodityDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		// Re-entry guard: a run that starts while the loading flag is set returns without doing
		// anything.
		if (!CommodityDetailPageView.isLoading(view))
		{
			CommodityDetailPageView.setLoading(view, true);
			AppUtils.logDebug("ClientDebug", "StartLoadingHtml");
			try
			{
				CommodityDetailPageView.setDetailInfo(view, AppUtils.loadDetail(CommodityDetailPageView.getActivity(view), 
						CommodityDetailPageView.getActionItem(view).zid, CommodityDetailPageView.getActionItem(view).actionId, "",
						CommodityDetailPageView.getActionItem(view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getActionItem(view), true));
				AppUtils.logDebug("ClientDebug", "EndLoadingHtml");
				if (!CommodityDetailPageView.getDetailInfo(view).info.success)
				{
					ActionInfo ai = CommodityDetailPageView.getDetailInfo(view).info;
					CommodityDetailPageView.getUiHandler(view).post(new DetailResultApplier(this, ai));
				}
				else
				{
					// On success the content is applied from the thread running this task, and the
					// progress dialog is closed only afterwards.
					view.setUI(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getDetailInfo(view).detail.content);
					CommodityDetailPageView.getProgressDialog(view).dismiss();
				}
			}
			catch (Exception e)
			{
				// Clearing the flag before the error dialog appears lets a retry from that dialog
				// get past the guard above.
				CommodityDetailPageView.setLoading(view, false);
				CommodityDetailPageView.getProgressDialog(view).dismiss();
				CommodityDetailPageView.getUiHandler(view).post(new DetailErrorDialog(this, e));
			}
		}
	}
}
