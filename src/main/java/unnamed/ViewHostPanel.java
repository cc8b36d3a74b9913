package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.component.ModulePageLayout;

public final class ViewHostPanel extends LinearLayout
{

    public ViewHostPanel(ModulePageLayout modulepagelayout, Context context, String s)
    {
        super(context);
        int i = BitmapUtil.getLayoutId(context, s);
        // Inflating with a parent returns the parent, so view is this panel itself.
        view = View.inflate(context, i, this);
        // Full content width at an 8:5 ratio, rounded down. For example, 640 wide gives 400 high.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(ModulePageLayout.getContentWidth(modulepagelayout), ModulePageLayout.getContentWidth(modulepagelayout) * 5 / 8);
        view.setLayoutParams(layoutparams);
    }

    public View view;
}
