/*
 * Inflates the same module list layout as the other list panel and exposes its MyListView, letting
 * the caller attach an adapter and listeners.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.ModulePageLayout;
import cn.ralrotra.client2481274.component.MyListView;

public final class SideListPanel extends LinearLayout
{

    public SideListPanel(ModulePageLayout layout, Context context)
    {
        super(context);
        inflate(context, R.layout.module_list, this);
        listView = (MyListView)findViewById(R.id.module_list_view);
    }

    public MyListView listView;
}
