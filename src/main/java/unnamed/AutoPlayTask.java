package unnamed;

import cn.ralrotra.client2481274.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * Background loop that ends when interrupted or when its gallery has left the window (its page was
 * left or rebuilt).
 */
public final class AutoPlayTask
    implements Runnable
{

    public AutoPlayTask(ModulePageLayout layout, GalleryPanel holder, ArrayList items, ModuleStyle style)
    {
        this.layout = layout;
        this.holder = holder;
        this.items = items;
        this.style = style;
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
            // Clears this gallery's touch flag each cycle, at its own index in the layout's shared
            // list.
            ModulePageLayout.getTouchStates(layout).set(holder.index, false);
            // With forward set, the gallery moves to the previous item, and the direction flips at
            // position 0.
            if(holder.forward)
            {
                holder.gallery.scrollToPrevious();
                if(holder.gallery.getSelectedItemPosition() <= 0)
                    holder.forward = !holder.forward;
            } else
            {
                holder.gallery.scrollToNext();
                // With more than one column, the turn point is pulled back by the column count.
                // For example, 10 items in 3 columns turn at 6, while a single column turns at 9.
                if(holder.gallery.getSelectedItemPosition() >= -1 + items.size() - (style.columns <= 1 ? 0 : style.columns))
                    holder.forward = !holder.forward;
            }
        } while(true);
    }

    private ModulePageLayout layout;
    private GalleryPanel holder;
    private ArrayList items;
    private ModuleStyle style;
}
