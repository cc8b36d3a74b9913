/*
 * Builds one text cell from the module text item layout. It may narrow the text view to one
 * column's width, applies the selected or normal frame style and colour, fixes size and padding,
 * and sets gravity from the style's alignment.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.FrameTextView;
import cn.ralrotra.client2481274.component.ModulePageLayout;

public final class TextItemPanel extends LinearLayout
{

    public TextItemPanel(ModulePageLayout layout, Context context, ModuleStyle style, boolean selected)
    {
        super(context);
        inflate(context, R.layout.module_text_item, this);
        textView = (FrameTextView)findViewById(R.id.module_text_view);
        if(style.columns > 0 && style.displayType > 1)
        {
            // A content width of 720 over 3 columns gives 700 / 3 - 3 = 230 pixels. Only display
            // types above 1 get this width, and type 3 also keeps the text on one line.
            textView.getLayoutParams().width = (-20 + ModulePageLayout.getContentWidth(layout)) / style.columns - 3;
            if(style.displayType == 3)
                textView.setSingleLine(true);
        }
        FrameTextView frametextview = textView;
        int i;
        // selected chooses the selected style and selected text colour; otherwise the normal ones
        // apply.
        if(selected)
            i = 1;
        else
            i = 2;
        frametextview.applyStyle(style, i, ModulePageLayout.getFrameWidth(layout));
        if(selected)
            textView.setTextColor(style.selectedTextColor);
        else
            textView.setTextColor(style.textColor);
        // The float size is in scaled pixels, and the padding is 10 raw pixels on each side.
        textView.setTextSize(15F);
        textView.setPadding(10, 10, 10, 10);
        // Alignment 1 centres, 2 centres vertically at the left and 3 at the right.
        // Any other value keeps the layout's gravity.
        switch(style.alignment)
        {
        case 1:
            textView.setGravity(Gravity.CENTER);
            return;

        case 2:
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            return;

        case 3:
            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            return;
        }
    }

    public FrameTextView textView;
}
