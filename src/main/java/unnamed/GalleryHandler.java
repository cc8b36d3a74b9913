/*
 * Handler subclass whose handleMessage defers to the base Handler; its constructor takes a
 * gallery.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client2481274.view.CListGalleryView;

public final class GalleryHandler extends Handler
{

    public GalleryHandler(CListGalleryView gallery)
    {
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
    }
}
