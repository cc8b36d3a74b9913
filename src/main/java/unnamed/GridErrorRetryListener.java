/*
 * Retry button of the grid load-error dialog: it shows the grid view's progress dialog again and
 * starts the grid view's loader on a fresh background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListGridView;

final class GridErrorRetryListener implements DialogInterface.OnClickListener
{
	private GridLoadErrorHandler owner;
	
	GridErrorRetryListener(GridLoadErrorHandler owner)
	{
		this.owner = owner;
	} 
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		CListGridView.getProgressDialog(owner.loader.gridView).show();
		Thread t = new Thread(CListGridView.getLoader(owner.loader.gridView));
		t.start();
	}
}
