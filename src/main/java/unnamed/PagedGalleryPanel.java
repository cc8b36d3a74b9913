/*
 * Builds a gallery with page dots from the module gallery layout and registers it in the page
 * layout's shared touched and at-first lists. It keeps its slot number in index for the listeners
 * and the slide task. It shows the point view, and selectPage moves the dots when a selection
 * listener reports a page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.ModulePageLayout;
import cn.ralrotra.client2481274.component.MyGallery;
import cn.ralrotra.client2481274.component.PointPageView;

public final class PagedGalleryPanel extends LinearLayout
{

    public PagedGalleryPanel(ModulePageLayout layout, Context context)
    {
        super(context);
        forward = true;
        this.layout = layout;
        inflate(context, R.layout.module_gallery, this);
        gallery = (MyGallery)findViewById(R.id.module_gallery_view);
        hiddenBar = (RelativeLayout)findViewById(R.id.module_gallery_bar);
        pointView = (PointPageView)findViewById(R.id.module_gallery_points);
        pointView.setVisibility(View.VISIBLE);
        hiddenBar.setVisibility(View.GONE);
        gallery.setSpacing(-1);
        ModulePageLayout.getTouchStates(layout).add(Boolean.valueOf(false));
        ModulePageLayout.getAtFirstStates(layout).add(Boolean.valueOf(true));
        // Both lists must grow together. After this panel's adds, its flags sit at the last
        // position of each list.
        index = -1 + ModulePageLayout.getTouchStates(layout).size();
        gallery.setOnTouchListener(new PagedGalleryTouchListener(this, layout));
    }

    public final void selectPage(int i)
    {
        pointView.setPageIndex(i);
    }

    final ModulePageLayout layout;
    public MyGallery gallery;
    public PointPageView pointView;
    private RelativeLayout hiddenBar;
    int index;
    boolean forward;
}
