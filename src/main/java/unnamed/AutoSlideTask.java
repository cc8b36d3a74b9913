package unnamed;

import cn.ralrotra.client2481274.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * Pages the gallery every 3 seconds on its own thread until interrupted or until the gallery has
 * left the window (its page was left or rebuilt). It turns around at the last item, not a
 * column-adjusted one.
 */
public final class AutoSlideTask
    implements Runnable
{

    public AutoSlideTask(ModulePageLayout layout, PagedGalleryPanel holder, ArrayList items)
    {
        this.layout = layout;
        this.holder = holder;
        this.items = items;
    }

    public final void run()
    {
        // every 3 seconds move the gallery one step, turning around at either end
        do
        {
            try
            {
                Thread.sleep(3000L);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
                return;
            }
            if(holder.gallery.getWindowToken() == null)
                return;
            // Clears the touch flag at this panel's index every cycle.
            ModulePageLayout.getTouchStates(layout).set(holder.index, false);
            // The position is read before scrolling, so the direction flips on the cycle that
            // starts at an end, not the one that arrives there.
            int position = holder.gallery.getSelectedItemPosition();
            if(holder.forward)
            {
                holder.gallery.scrollToPrevious();
                if(position <= 0)
                    holder.forward = !holder.forward;
            } else
            {
                holder.gallery.scrollToNext();
                if(position >= -1 + items.size())
                    holder.forward = !holder.forward;
            }
        } while(true);
    }

    private ModulePageLayout layout;
    private PagedGalleryPanel holder;
    private ArrayList items;
}
