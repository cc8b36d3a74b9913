package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.component.ModulePageLayout;

/**
 * Inflates the search layout, exposing the edit field that SearchClickListener reads and a label.
 */
public final class SearchPanel extends LinearLayout
{

    public SearchPanel(ModulePageLayout modulepagelayout, Context context)
    {
        super(context);
        inflate(context, 2130903100, this);
        editText = (EditText)findViewById(2131296524);
        label = (TextView)findViewById(2131296523);
    }

    public EditText editText;
    public TextView label;
}
