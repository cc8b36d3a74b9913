/*
 * Runs on the view's handler when the catalog spinner request throws, and shows the exception's
 * message as a long toast in the ActionView's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2481274.view.ActionView;

final class ShowErrorToastRunnable
    implements Runnable
{

    ShowErrorToastRunnable(CatalogSpinnerListener owner, Exception error)
    {
        this.owner = owner;
        this.error = error;
    }

    public final void run()
    {
        Toast.makeText(ActionView.getActivity(owner.actionView), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    private Exception error;
    private CatalogSpinnerListener owner;
}
