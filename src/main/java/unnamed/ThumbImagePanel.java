/*
 * Inflates the same module image layout as the frame image panel and exposes its FrameImageView
 * for the caller to load a picture into.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.FrameImageView;
import cn.ralrotra.client2481274.component.ModulePageLayout;

public final class ThumbImagePanel extends LinearLayout
{

    public ThumbImagePanel(ModulePageLayout layout, Context context)
    {
        super(context);
        inflate(context, R.layout.module_image, this);
        imageView = (FrameImageView)findViewById(R.id.module_image_view);
    }

    public FrameImageView imageView;
}
