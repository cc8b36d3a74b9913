package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.view.ActionView;

/**
 * Shows a load error with retry and close buttons; retry reruns the load runnable, close finishes
 * the activity.
 */
final class ErrorDialogRunnable
    implements Runnable
{

    ErrorDialogRunnable(LoadCatalogRunnable loadcatalogrunnable, Exception exception)
    {
        owner = loadcatalogrunnable;
        error = exception;
    }

    public final void run()
    {
        try
        {
            // Marked loaded even on error so later activity results are not held back.
            ActionView.setLoaded(owner.actionView, Boolean.valueOf(true));
            (new AlertDialog.Builder(ActionView.getActivity(owner.actionView))).setIcon(0x7f020097).setTitle(0x7f070027).setMessage(error.getMessage()).setPositiveButton(0x7f070026, new RetryLoadListener2(this)).setNegativeButton(0x7f070028, new CloseActivityListener(this)).show();
        }
        catch(Exception exception)
        {
        }
    }

    final LoadCatalogRunnable owner;
    private Exception error;
}
