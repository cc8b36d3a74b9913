package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client2481274.view.ActionView;

/**
 * Forwards successful activity results to the ActionView, and holds them back while its page has
 * not loaded.
 */
public final class ActivityResultForwarder
  implements ActivityResultCallback
{

    public ActivityResultForwarder(ActionView actionview)
    {
        actionView = actionview;
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        // Only RESULT_OK (-1) is handled; cancelled or other results are dropped.
        if(j == Activity.RESULT_OK)
        {
            // Until the view has loaded, the result is kept and delivered later
            if(!ActionView.isLoaded(actionView))
            {
                ActionView.setPendingRequestCode(actionView, i);
                ActionView.setPendingResultCode(actionView, j);
                ActionView.setPendingData(actionView, intent);
                ActionView.setPendingResult(actionView, Boolean.valueOf(true));
                return;
            }
            // Clearing the flag keeps BuildContentRunnable from replaying an older held result.
            ActionView.setPendingResult(actionView, Boolean.valueOf(false));
            actionView.onActivityResult(i, j, intent);
        }
    }

    private ActionView actionView;
}
