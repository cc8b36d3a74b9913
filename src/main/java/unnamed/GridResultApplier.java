/*
 * Runs on the UI thread for a grid load that returned a failed status, and shows that status
 * through the grid view's action-error display.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class GridResultApplier implements Runnable
{
	private GridLoader loader;
	private ActionInfo info;
	private String text;
	
	GridResultApplier(GridLoader loader, ActionInfo info, String text)
	{
		this.loader = loader;
		this.info = info;
		this.text = text;
	}
	
	@Override
	public final void run()
	{
		loader.gridView.showActionError(CListGridView.getActivity(loader.gridView), info);

		ArrayList gridList = new ArrayList();

		HashMap gridItem = new HashMap();
		gridItem.put("text", text);
		gridList.add(gridItem);
	}
}
