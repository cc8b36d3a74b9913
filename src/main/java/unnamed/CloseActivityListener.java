/*
 * Close button handler for the error dialog built by ErrorDialogRunnable. It finishes the activity
 * hosting the ActionView, reached through the dialog runnable's owner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.ActionView;

final class CloseActivityListener
    implements android.content.DialogInterface.OnClickListener
{

    CloseActivityListener(ErrorDialogRunnable errordialogrunnable)
    {
        dialog = errordialogrunnable;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ActionView.getActivity(dialog.owner.actionView).finish();
    }

    private ErrorDialogRunnable dialog;
}
