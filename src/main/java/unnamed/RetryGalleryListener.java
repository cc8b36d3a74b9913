/*
 * Retry button handler for GalleryErrorDialogRunnable's dialog. It shows the gallery's loading
 * dialog again and restarts the gallery's load runnable on a new thread, as
 * ActionErrorRetryListener does for an ActionView.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListGalleryView;

final class RetryGalleryListener
    implements android.content.DialogInterface.OnClickListener
{

    RetryGalleryListener(GalleryErrorDialogRunnable gallerydialogrunnable)
    {
        dialog = gallerydialogrunnable;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        CListGalleryView.getLoadingDialog(dialog.owner.gallery).show();
        (new Thread(CListGalleryView.getLoadRunnable(dialog.owner.gallery))).start();
    }

    private GalleryErrorDialogRunnable dialog;
}
