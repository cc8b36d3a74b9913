/*
 * Inflates the photo_row layout into this LinearLayout and exposes its left and right halves, the
 * thumbnail image and the action button as public fields that callers read and change directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ActionView;

public final class ActionRowView extends LinearLayout {

    public RelativeLayout leftRow;

    public RelativeLayout rightRow;

    public ImageView thumbView;
    public Button actionButton;

    /**
     * Only the context is used, for inflation and lookups; the ActionView argument is not kept.
     */
    public ActionRowView(ActionView actionView, Context context) {
        super(context);
        inflate(context, R.layout.photo_row, this);
        this.leftRow = (RelativeLayout) findViewById(R.id.photo_row_left);
        this.rightRow = (RelativeLayout) findViewById(R.id.photo_row_right);
        this.thumbView = (ImageView) findViewById(R.id.photo_thumb);
        this.actionButton = (Button) findViewById(R.id.photo_clear_button);
    }
}
