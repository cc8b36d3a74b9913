package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.component.ModulePageLayout;

final class PagedGalleryTouchListener
    implements android.view.View.OnTouchListener
{

    public final boolean onTouch(View view, MotionEvent event)
    {
        // Down or move marks the gallery as touched, and only up clears it. A cancelled
        // gesture stays marked until the slide task resets it.
        if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
            ModulePageLayout.getTouchStates(holder.layout).set(holder.index, Boolean.valueOf(true));
        else
        if(event.getAction() == MotionEvent.ACTION_UP)
            ModulePageLayout.getTouchStates(holder.layout).set(holder.index, Boolean.valueOf(false));
        // Returning false lets the gallery still scroll.
        return false;
    }

    PagedGalleryTouchListener(PagedGalleryPanel panel, ModulePageLayout layout)
    {
        holder = panel;
    }

    private PagedGalleryPanel holder;
}
