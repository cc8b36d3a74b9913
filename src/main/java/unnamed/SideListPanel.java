package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.component.ModulePageLayout;
import cn.ralrotra.client2481274.component.MyListView;

/**
 * Inflates the same layout as ListPanel and exposes its list view for the caller.
 */
public final class SideListPanel extends LinearLayout
{

    public SideListPanel(ModulePageLayout modulepagelayout, Context context)
    {
        super(context);
        inflate(context, 2130903099, this);
        listView = (MyListView)findViewById(2131296522);
    }

    public MyListView listView;
}
