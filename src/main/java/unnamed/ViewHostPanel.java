/*
 * Hosts a layout chosen by name. It inflates that layout into this panel and sizes the panel to
 * the page content width, with a height of five eighths of it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.component.ModulePageLayout;

public final class ViewHostPanel extends LinearLayout
{

    public ViewHostPanel(ModulePageLayout layout, Context context, String layoutName)
    {
        super(context);
        view = View.inflate(context, BitmapUtil.getLayoutId(context, layoutName), this);
        // View.inflate with a root returns the root, so these params size the panel itself. A
        // width of 720 gives a height of 450.
        view.setLayoutParams(new LinearLayout.LayoutParams(ModulePageLayout.getContentWidth(layout), ModulePageLayout.getContentWidth(layout) * 5 / 8));
    }

    public View view;
}
