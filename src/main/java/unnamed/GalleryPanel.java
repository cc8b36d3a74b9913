/*
 * Builds a gallery row from the module gallery layout and registers it with the page layout. It
 * appends a touched flag and an at-first flag to the page's two shared lists and keeps its slot
 * number in index. The touch and selection listeners and the auto-play task use that slot to
 * update the flags.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.ModulePageLayout;
import cn.ralrotra.client2481274.component.MyGallery;

public final class GalleryPanel extends LinearLayout
{

    public GalleryPanel(ModulePageLayout layout, Context context)
    {
        super(context);
        // forward starts true, so the first automatic step goes toward the first item.
        forward = true;
        this.layout = layout;
        inflate(context, R.layout.module_gallery, this);
        gallery = (MyGallery)findViewById(R.id.module_gallery_view);
        container = (RelativeLayout)findViewById(R.id.module_gallery_bar);
        container.setVisibility(GONE);
        gallery.setSpacing(-1);
        ModulePageLayout.getTouchStates(layout).add(Boolean.valueOf(false));
        ModulePageLayout.getAtFirstStates(layout).add(Boolean.valueOf(true));
        // Both lists must grow in step. With two earlier galleries the lists hold three entries
        // after the adds, and index is 2.
        index = -1 + ModulePageLayout.getTouchStates(layout).size();
        gallery.setOnTouchListener(new GalleryPanelTouchListener(this, layout));
        gallery.setOnItemSelectedListener(new GalleryPanelSelectedListener(this, layout));
    }

    final ModulePageLayout layout;
    public MyGallery gallery;
    private RelativeLayout container;
    int index;
    boolean forward;
}
