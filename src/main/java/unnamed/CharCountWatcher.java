/*
 * Keeps a compose bar's text to at most 140 characters and shows the current count, followed by a
 * suffix, in the footer. onTextChanged writes the count first. If the text is longer than 140
 * characters, it is cut to the first 140 and the footer turns red; otherwise the footer gets its
 * normal color.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ActionView;

public final class CharCountWatcher
  implements TextWatcher
{

    public CharCountWatcher(ActionView actionview, ComposeBarView composebarview)
    {
        actionView = actionview;
        holder = composebarview;
    }

    public final void afterTextChanged(Editable editable)
    {
        if(holder.actionText.getText().length() > 140)
            holder.actionText.getText().subSequence(0, 140);
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The count is written before any trimming, so it shows the length that triggered this
        // call, e.g. 150 right after pasting past the limit.
        holder.footerText.setText((new StringBuilder()).append(holder.actionText.getText().length()).append(actionView.getResources().getString(R.string.char_count_suffix)).toString());
        if(holder.actionText.getText().length() > 140)
        {
            holder.actionText.setText(holder.actionText.getText().subSequence(0, 140));
            holder.footerText.setTextColor(Color.RED);
            return;
        } else
        {
            holder.footerText.setTextColor(actionView.getResources().getColor(R.color.char_count_text));
            return;
        }
    }

    private ActionView actionView;
    private ComposeBarView holder;
}
