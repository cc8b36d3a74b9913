package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2481274.component.ModulePageLayout;

final class GalleryPanelSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    /**
     * Records at this panel's index whether the first item is selected. Unlike the paged panel, no
     * indicator is moved.
     */
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        if(i == 0)
            ModulePageLayout.getAtFirstStates(holder.layout).set(holder.index, Boolean.valueOf(true));
        else
            ModulePageLayout.getAtFirstStates(holder.layout).set(holder.index, Boolean.valueOf(false));
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    GalleryPanelSelectedListener(GalleryPanel gallerypanel, ModulePageLayout modulepagelayout)
    {
        super();
        holder = gallerypanel;
    }

    private GalleryPanel holder;
}
