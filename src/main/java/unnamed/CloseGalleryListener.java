/*
 * Close button handler for the error dialog built by GalleryErrorDialogRunnable. It finishes the
 * activity hosting the gallery, reached through the owner load runnable of that dialog runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListGalleryView;

final class CloseGalleryListener
    implements android.content.DialogInterface.OnClickListener
{

    CloseGalleryListener(GalleryErrorDialogRunnable gallerydialogrunnable)
    {
        dialog = gallerydialogrunnable;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        CListGalleryView.getActivity(dialog.owner.gallery).finish();
    }

    private GalleryErrorDialogRunnable dialog;
}
