package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.view.CListGalleryView;

/**
 * Shows a gallery load error with retry and close buttons. Any exception while showing it, for
 * example after the activity has finished, is ignored.
 */
final class GalleryErrorDialogRunnable
    implements Runnable
{

    GalleryErrorDialogRunnable(GalleryLoadRunnable galleryloadrunnable, Exception exception)
    {
        owner = galleryloadrunnable;
        error = exception;
    }

    public final void run()
    {
        try
        {
            (new AlertDialog.Builder(CListGalleryView.getActivity(owner.gallery))).setIcon(0x7f020097).setTitle(0x7f070027).setMessage(error.getMessage()).setPositiveButton(0x7f070026, new RetryGalleryListener(this)).setNegativeButton(0x7f070028, new CloseGalleryListener(this)).show();
        }
        catch(Exception exception)
        {
        }
    }

    final GalleryLoadRunnable owner;
    private Exception error;
}
