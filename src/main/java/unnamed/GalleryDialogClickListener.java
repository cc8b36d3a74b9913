/*
 * Handles a choice in a list dialog built from an ActionInfo for a gallery. Indices below the
 * action count run that action with the stored context. The index right after them restarts the
 * gallery's load runnable on a new thread unless noRetry is set, and any other index does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListGalleryView;

public final class GalleryDialogClickListener
  implements android.content.DialogInterface.OnClickListener
{

    public GalleryDialogClickListener(CListGalleryView gallery, ActionInfo status, Context context, CharSequence items[])
    {
        this.gallery = gallery;
        this.status = status;
        this.context = context;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        if(which < status.actions.size())
            ActionHelper.runAction(context, status.actions.get(which), null);
        else
        if(which == status.actions.size() && !status.noRetry)
        {
            (new Thread(CListGalleryView.getLoadRunnable(gallery))).start();
        } else
        {
            CharSequence acharsequence[] = items;
        }
    }

    private ActionInfo status;
    private Context context;
    private CListGalleryView gallery;
    private CharSequence items[];
}
