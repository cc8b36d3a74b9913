/*
 * Runs on the view's handler after a catalog load reports failure. It shows the returned status in
 * the ActionView and then marks the view loaded.
 */
package unnamed;

import cn.ralrotra.client2481274.view.ActionView;

final class ShowCatalogResultRunnable
    implements Runnable
{

    ShowCatalogResultRunnable(LoadCatalogRunnable owner, ActionInfo result)
    {
        this.owner = owner;
        this.result = result;
    }

    public final void run()
    {
        owner.actionView.showStatus(result);
        ActionView.setLoaded(owner.actionView, Boolean.valueOf(true));
    }

    private ActionInfo result;
    private LoadCatalogRunnable owner;
}
