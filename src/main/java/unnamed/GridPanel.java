/*
 * Inflates the module grid layout into itself and exposes the MyGridView found there, so the
 * caller can attach an adapter and item listeners.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.ModulePageLayout;
import cn.ralrotra.client2481274.component.MyGridView;

public final class GridPanel extends LinearLayout
{

    public GridPanel(ModulePageLayout layout, Context context)
    {
        super(context);
        inflate(context, R.layout.module_grid, this);
        gridView = (MyGridView)findViewById(R.id.module_grid_view);
    }

    public MyGridView gridView;
}
