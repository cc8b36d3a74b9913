/*
 * Posted to the view's handler by LoadCatalogRunnable when loading throws. It shows an alert with
 * the exception's message and offers retry or close. The view is marked loaded first, so results
 * that arrive later are delivered directly. Any exception while building or showing the dialog is
 * swallowed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ActionView;

final class ErrorDialogRunnable
    implements Runnable
{

    ErrorDialogRunnable(LoadCatalogRunnable owner, Exception error)
    {
        this.owner = owner;
        this.error = error;
    }

    public final void run()
    {
        try
        {
            ActionView.setLoaded(owner.actionView, Boolean.valueOf(true));
            (new AlertDialog.Builder(ActionView.getActivity(owner.actionView))).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(error.getMessage()).setPositiveButton(R.string.dialog_retry, new ActionErrorRetryListener(this)).setNegativeButton(R.string.dialog_close, new CloseActivityListener(this)).show();
        }
        catch(Exception exception)
        {
        }
    }

    final LoadCatalogRunnable owner;
    private Exception error;
}
