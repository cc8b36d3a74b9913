/*
 * Keeps the page layout's at-first flag for one gallery panel in line with its selection. Position
 * 0 sets the flag at the panel's index to true, and any other position sets it to false.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2481274.component.ModulePageLayout;

final class GalleryPanelSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        if(position == 0)
            ModulePageLayout.getAtFirstStates(holder.layout).set(holder.index, Boolean.valueOf(true));
        else
            ModulePageLayout.getAtFirstStates(holder.layout).set(holder.index, Boolean.valueOf(false));
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    GalleryPanelSelectedListener(GalleryPanel panel, ModulePageLayout layout)
    {
        holder = panel;
    }

    private GalleryPanel holder;
}
