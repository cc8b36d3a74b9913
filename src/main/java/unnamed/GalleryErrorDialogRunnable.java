/*
 * Shows an alert in the gallery's activity with a gallery load exception's message, a retry button
 * (RetryGalleryListener) and a close button (CloseGalleryListener). Unlike ErrorDialogRunnable, it
 * sets no loaded flag, and exceptions while building or showing the alert are ignored.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListGalleryView;

final class GalleryErrorDialogRunnable
    implements Runnable
{

    GalleryErrorDialogRunnable(GalleryLoadRunnable owner, Exception error)
    {
        this.owner = owner;
        this.error = error;
    }

    public final void run()
    {
        try
        {
            (new AlertDialog.Builder(CListGalleryView.getActivity(owner.gallery))).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(error.getMessage()).setPositiveButton(R.string.dialog_retry, new RetryGalleryListener(this)).setNegativeButton(R.string.dialog_close, new CloseGalleryListener(this)).show();
        }
        catch(Exception exception)
        {
        }
    }

    final GalleryLoadRunnable owner;
    private Exception error;
}
