package unnamed;

import cn.ralrotra.client2481274.view.ActionView;

/**
 * Shows a failed load status and still marks the view loaded, so later activity results are
 * delivered directly.
 */
final class ShowCatalogResultRunnable
    implements Runnable
{

    ShowCatalogResultRunnable(LoadCatalogRunnable loadcatalogrunnable, ActionInfo actioninfo)
    {
        owner = loadcatalogrunnable;
        result = actioninfo;
    }

    public final void run()
    {
        owner.actionView.showStatus(result);
        ActionView.setLoaded(owner.actionView, Boolean.valueOf(true));
    }

    private ActionInfo result;
    private LoadCatalogRunnable owner;
}
