package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2481274.view.ActionView;

/**
 * Row of two sides plus a thumbnail and a button, looked up once after inflation.
 */
public final class ActionRowView extends LinearLayout {

    public RelativeLayout leftRow;

    public RelativeLayout rightRow;

    public ImageView thumbView;
    public Button actionButton;

    public ActionRowView(ActionView dashboard, Context context) {
        super(context);
        // The views exist only after this inflate, so the lookups must follow it.
        inflate(context, 2130903043, this);
        this.leftRow = (RelativeLayout) findViewById(2131296274);
        this.rightRow = (RelativeLayout) findViewById(2131296277);
        this.thumbView = (ImageView) findViewById(2131296272);
        this.actionButton = (Button) findViewById(2131296273);
    }
}
