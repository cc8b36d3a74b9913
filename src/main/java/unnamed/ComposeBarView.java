package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.view.ActionView;

/**
 * Compose bar inflated from its own layout; the four child views are cached once and left public
 * so the owning view can fill them.
 */
public final class ComposeBarView extends LinearLayout {

    public ImageView iconView;
    public Button actionButton;
    public EditText actionText;
    public TextView footerText;

    public ComposeBarView(ActionView dashboard, Context context) {
        super(context);
        // Inflates straight into this bar as root, so the found children belong to it.
        inflate(context, 2130903042, this);
        this.iconView = (ImageView) findViewById(2131296267);
        this.actionButton = (Button) findViewById(2131296268);
        this.actionText = (EditText) findViewById(2131296269);
        this.footerText = (TextView) findViewById(2131296270);
    }
}
