/*
 * Inflates the compose_bar layout into this LinearLayout and exposes its icon, button, text field
 * and footer text as public fields for callers to use directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ActionView;

public final class ComposeBarView extends LinearLayout {

    public ImageView iconView;
    public Button actionButton;
    public EditText actionText;
    public TextView footerText;

    /**
     * Only the context is used, for inflation and view lookups; the ActionView argument is not
     * stored.
     */
    public ComposeBarView(ActionView actionView, Context context) {
        super(context);
        inflate(context, R.layout.compose_bar, this);
        this.iconView = (ImageView) findViewById(R.id.compose_icon);
        this.actionButton = (Button) findViewById(R.id.compose_button);
        this.actionText = (EditText) findViewById(R.id.compose_text);
        this.footerText = (TextView) findViewById(R.id.compose_count);
    }
}
