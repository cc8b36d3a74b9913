package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListGalleryView;

/**
 * Handles a gallery status dialog whose items are the status actions, followed by a retry entry
 * unless noRetry is set.
 */
public final class GalleryDialogClickListener
  implements android.content.DialogInterface.OnClickListener
{

    public GalleryDialogClickListener(CListGalleryView clistgalleryview, ActionInfo actioninfo, Context context1, CharSequence acharsequence[])
    {
        gallery = clistgalleryview;
        catalog = actioninfo;
        context = context1;
        items = acharsequence;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Actions run with the context given at construction, not the gallery's activity.
        if(i < catalog.actions.size())
            ActionHelper.runAction(context, (ActionItem)catalog.actions.get(i), null);
        else
        if(i == catalog.actions.size() && !catalog.noRetry)
        {
            (new Thread(CListGalleryView.getLoadRunnable(gallery))).start();
        } else
        {
            CharSequence acharsequence[] = items;
        }
    }

    private ActionInfo catalog;
    private Context context;
    private CListGalleryView gallery;
    private CharSequence items[];
}
