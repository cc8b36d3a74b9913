/*
 * Inflates the module search layout into itself and exposes its text field and label. The search
 * click listener reads the field, and the caller can set the label.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.ModulePageLayout;

public final class SearchPanel extends LinearLayout
{

    public SearchPanel(ModulePageLayout layout, Context context)
    {
        super(context);
        inflate(context, R.layout.module_search, this);
        editText = (EditText)findViewById(R.id.module_search_text);
        label = (TextView)findViewById(R.id.module_search_label);
    }

    public EditText editText;
    public TextView label;
}
