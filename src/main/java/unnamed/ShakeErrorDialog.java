/*
 * Shows an alert with the shake error message and a single cancel button handled by
 * ShakeDialogCancelListener. Any failure to build or show the alert is only printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CShakeView;

public final class ShakeErrorDialog implements Runnable
{
	private CShakeView view;
	
	public ShakeErrorDialog(CShakeView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		try
		{
			new AlertDialog.Builder(CShakeView.getActivity(view)).setIcon(R.drawable.icon_alert).setTitle(R.string.tip_prompt).setMessage(R.string.error_shake).setNegativeButton(R.string.label_cancel, new ShakeDialogCancelListener(this)).show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
