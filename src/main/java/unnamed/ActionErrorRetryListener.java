/*
 * Retry button handler for the error dialog built by ErrorDialogRunnable. It shows the action
 * view's loading dialog again and restarts the view's load runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.ActionView;

final class ActionErrorRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    ActionErrorRetryListener(ErrorDialogRunnable dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        ActionView.getLoadingDialog(dialog.owner.actionView).show();
        (new Thread(ActionView.getLoadRunnable(dialog.owner.actionView))).start();
    }

    private ErrorDialogRunnable dialog;
}
