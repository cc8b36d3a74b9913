package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.component.ModulePageLayout;

final class PagedGalleryTouchListener
    implements android.view.View.OnTouchListener
{

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Down or move (0, 2) marks the gallery as touched, and only up (1) clears it. A cancelled
        // gesture stays marked until the slide task resets it.
        if(motionevent.getAction() == 0 || motionevent.getAction() == 2)
            ModulePageLayout.getTouchStates(holder.layout).set(holder.index, Boolean.valueOf(true));
        else
        if(motionevent.getAction() == 1)
            ModulePageLayout.getTouchStates(holder.layout).set(holder.index, Boolean.valueOf(false));
        // Returning false lets the gallery still scroll.
        return false;
    }

    PagedGalleryTouchListener(PagedGalleryPanel pagedgallerypanel, ModulePageLayout modulepagelayout)
    {
        super();
        holder = pagedgallerypanel;
    }

    private PagedGalleryPanel holder;
}
