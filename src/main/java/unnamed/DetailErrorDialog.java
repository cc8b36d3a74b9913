/*
 * Shows an alert with the exception's message after a detail load throws. DetailLoadTask posts it
 * to the page's UI handler. Retry hands control back to the loader through
 * DetailErrorRetryListener, and cancel closes the page through DetailErrorExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CommodityDetailPageView;

final class DetailErrorDialog implements Runnable
{
	final DetailLoadTask owner;
	private Exception error;
	
	DetailErrorDialog(DetailLoadTask owner, Exception e)
	{
		this.owner = owner;
		error = e;
	}
	
	@Override
	public final void run()
	{
		try
		{
			AlertDialog.Builder dlg = new AlertDialog.Builder(CommodityDetailPageView.getActivity(owner.view));
			dlg.setIcon(R.drawable.icon_alert);
			dlg.setTitle(R.string.tip_prompt);
			dlg.setMessage(error.getMessage());

			dlg.setPositiveButton(R.string.label_retry, new DetailErrorRetryListener(this));
			dlg.setNegativeButton(R.string.label_cancel, new DetailErrorExitListener(this));
			
			dlg.show();
		}
		catch (Exception e)
		{
			// A failure while building or showing the dialog is only printed, so the user then
			// gets no prompt at all.
			e.printStackTrace();
		}
	}
}
