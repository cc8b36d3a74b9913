/*
 * Forwards activity results to an ActionView, and only successful ones (RESULT_OK); other results
 * are dropped. If the view has not finished loading, the codes and data are stored on the view
 * with a pending flag, and BuildContentRunnable replays them once the content is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client2481274.view.ActionView;

public final class ActivityResultForwarder
  implements ActivityResultCallback
{

    public ActivityResultForwarder(ActionView actionView)
    {
        this.actionView = actionView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(resultCode == Activity.RESULT_OK)
        {
            // Until the view has loaded, the result is kept and delivered later
            if(!ActionView.isLoaded(actionView))
            {
                ActionView.setPendingRequestCode(actionView, requestCode);
                ActionView.setPendingResultCode(actionView, resultCode);
                ActionView.setPendingData(actionView, data);
                ActionView.setPendingResult(actionView, true);
                return;
            }
            // Clearing the flag here stops BuildContentRunnable from replaying an older stored
            // result after this one is delivered directly.
            ActionView.setPendingResult(actionView, false);
            actionView.onActivityResult(requestCode, resultCode, data);
        }
    }

    private ActionView actionView;
}
