/*
 * Reacts to a paged gallery changing page. It moves the panel's page dots to the new position and
 * records in the page layout whether that panel is now at its first item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2481274.component.ModulePageLayout;

public final class PageSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    public PageSelectedListener(ModulePageLayout layout, PagedGalleryPanel panel)
    {
        super();
        this.layout = layout;
        holder = panel;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        holder.selectPage(position);
        // Position 0 sets the at-first flag at the panel's index, and every other position clears
        // it.
        if(position == 0)
            ModulePageLayout.getAtFirstStates(layout).set(holder.index, Boolean.valueOf(true));
        else
            ModulePageLayout.getAtFirstStates(layout).set(holder.index, Boolean.valueOf(false));
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    private ModulePageLayout layout;
    private PagedGalleryPanel holder;
}
