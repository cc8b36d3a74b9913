/*
 * Fetches the current page of list data for the grid view and stores it on the view. On success
 * the view shows the loaded data. A failed status is posted to the UI handler as GridResultApplier
 * together with its message. A thrown exception dismisses the progress dialog, clears the loading
 * flag and posts GridLoadErrorHandler.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListGridView;

public final class GridLoader implements Runnable
{
	final CListGridView gridView;
	
	public GridLoader(CListGridView gridView)
	{
		this.gridView = gridView;
	}
	
	@Override
	public final void run()
	{
		CListGridView.setLoading(this.gridView, true);
		try
		{
			CListGridView.setListInfo(gridView, AppUtils.loadListInfo(CListGridView.getActivity(gridView), CListGridView.getActionItem(gridView), "", CListGridView.getPage(gridView), 0, CListGridView.isRefreshMode(gridView)));
			// First-load is cleared only after a load returns, not when it throws, so a first load
			// that fails still counts as first.
			CListGridView.setFirstLoad(gridView, false);
			if (CListGridView.getListInfo(gridView).status.success)
			{
				CListGridView.showLoadedData(gridView);
			}
			else
			{
				ActionInfo ac = CListGridView.getListInfo(gridView).status;
				String text = CListGridView.getListInfo(gridView).status.message;

				CListGridView.getUiHandler(gridView).post(new GridResultApplier(this, ac, text));
			}
		}
		catch (Exception e)
		{
			CListGridView.getProgressDialog(gridView).dismiss();
			CListGridView.setLoading(gridView, false);
			CListGridView.getUiHandler(gridView).post(new GridLoadErrorHandler(this, e));
		}
	}
}
