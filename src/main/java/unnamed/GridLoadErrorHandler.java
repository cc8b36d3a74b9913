/*
 * GridLoader posts this to the UI handler when loading throws. It shows an alert with the
 * exception's message, offering retry through GridErrorRetryListener or cancel through
 * ErrorExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListGridView;

final class GridLoadErrorHandler implements Runnable
{
	private Exception error;
	final GridLoader loader;
	
	GridLoadErrorHandler(GridLoader loader, Exception e)
	{
		this.loader = loader;
		this.error = e;
	}
	
	@Override
	public final void run()
	{
		// Any failure while building or showing the dialog is swallowed silently, and the user
		// then gets no prompt.
		try
		{
			AlertDialog.Builder dlg = new AlertDialog.Builder(CListGridView.getActivity(loader.gridView));
			dlg.setIcon(R.drawable.icon_alert);
			dlg.setTitle(R.string.tip_prompt);
			dlg.setMessage(error.getMessage());

			dlg.setPositiveButton(R.string.label_retry, new GridErrorRetryListener(this));
			dlg.setNegativeButton(R.string.label_cancel, new ErrorExitListener(this));
			
			dlg.show();
		}
		catch (Exception e)
		{
		}
	}
}
