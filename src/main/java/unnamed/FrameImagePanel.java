/*
 * Inflates the module image layout into itself and exposes the FrameImageView found there, so
 * callers can set the picture directly.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.FrameImageView;
import cn.ralrotra.client2481274.component.ModulePageLayout;

public final class FrameImagePanel extends LinearLayout
{

    public FrameImagePanel(ModulePageLayout layout, Context context)
    {
        super(context);
        inflate(context, R.layout.module_image, this);
        // The cast assumes the view with this id is a FrameImageView.
        imageView = (FrameImageView)findViewById(R.id.module_image_view);
    }

    public FrameImageView imageView;
}
