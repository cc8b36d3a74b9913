/*
 * Loads an ActionView's page data off the UI thread from the view's current action and stores it
 * on the view. The loading dialog is dismissed in every case. A failed status is posted as
 * ShowCatalogResultRunnable, success shows the content and sets the loaded flag, and an exception
 * is posted as ErrorDialogRunnable.
 */
package unnamed;

import cn.ralrotra.client2481274.view.ActionView;

public final class LoadCatalogRunnable
  implements Runnable
{

    public LoadCatalogRunnable(ActionView actionView)
    {
        this.actionView = actionView;
    }

    public final void run()
    {
        try
        {
            ActionView.setPageData(actionView, AppUtils.loadAction(ActionView.getActivity(actionView), ActionView.getAction(actionView).zid, ActionView.getAction(actionView).actionId, ActionView.getAction(actionView).sourceId, ActionView.getAction(actionView).extraParams, ActionView.getAction(actionView), false));
            ActionView.getLoadingDialog(actionView).dismiss();
            // The page data is stored before the status check, so it is replaced even when the
            // load reports failure.
            if(!ActionView.getPageData(actionView).status.success)
            {
                ActionInfo actioninfo = ActionView.getPageData(actionView).status;
                actionView.handler.post(new ShowCatalogResultRunnable(this, actioninfo));
            } else
            {
                ActionView.showContent(actionView);
                ActionView.setLoaded(actionView, Boolean.valueOf(true));
            }
        }
        catch(Exception exception)
        {
            ActionView.getLoadingDialog(actionView).dismiss();
            actionView.handler.post(new ErrorDialogRunnable(this, exception));
        }
    }

    final ActionView actionView;
}
