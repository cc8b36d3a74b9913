/*
 * Cancel button of the grid load-error dialog: it finishes the activity that hosts the grid view,
 * reached through the handler's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListGridView;

final class ErrorExitListener implements DialogInterface.OnClickListener
{
	private GridLoadErrorHandler owner;
	
	ErrorExitListener(GridLoadErrorHandler owner)
	{
		this.owner = owner;
	} 
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		CListGridView.getActivity(owner.loader.gridView).finish();
	}
}
