package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.component.FrameImageView;
import cn.ralrotra.client2481274.component.ModulePageLayout;

/**
 * Inflates the framed image layout and exposes its image view. It uses the same layout as
 * FrameImagePanel.
 */
public final class ThumbImagePanel extends LinearLayout
{

    public ThumbImagePanel(ModulePageLayout modulepagelayout, Context context)
    {
        super(context);
        inflate(context, 2130903098, this);
        imageView = (FrameImageView)findViewById(2131296521);
    }

    public FrameImageView imageView;
}
