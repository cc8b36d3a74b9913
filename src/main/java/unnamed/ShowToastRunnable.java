/*
 * Runs on the view's handler when a catalog spinner response reports failure, and shows the
 * response's status message as a long toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2481274.view.ActionView;

final class ShowToastRunnable
    implements Runnable
{

    ShowToastRunnable(CatalogSpinnerListener owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    public final void run()
    {
        Toast.makeText(ActionView.getActivity(owner.actionView), message, Toast.LENGTH_LONG).show();
    }

    private CatalogSpinnerListener owner;
    private String message;
}
