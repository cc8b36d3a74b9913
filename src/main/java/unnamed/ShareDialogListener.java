/*
 * Dialog click handler whose constructor and onClick take no action, leaving any effect to the
 * dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.ShareActivity;

public final class ShareDialogListener implements DialogInterface.OnClickListener
{
	public ShareDialogListener(ShareActivity activity)
	{
	}
	
	public void onClick(DialogInterface dialog,int which)
	{
	}
}
