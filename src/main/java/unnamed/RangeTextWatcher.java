package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2481274.component.MyRange;

public final class RangeTextWatcher
    implements TextWatcher
{

    public RangeTextWatcher(MyRange range)
    {
        super();
        this.range = range;
    }

    /**
     * Reports only text that parses. Empty or partial input is skipped without notifying the
     * listener.
     */
    public final void afterTextChanged(Editable editable)
    {
        try
        {
            if(MyRange.getChangeListener(range) != null)
                MyRange.getChangeListener(range).onQuantityChanged(Integer.parseInt(MyRange.getInput(range).getText().toString()));
        }
        catch(NumberFormatException numberformatexception) { }
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // keep at most five digits and never exceed the maximum
        if(text.length() > 5)
            MyRange.getInput(range).setText(text.subSequence(0, 5));
        // A value above the maximum is replaced by the maximum. Each setText here re-enters this
        // watcher with the new text, so the field's text is read again after it.
        if(MyRange.getInput(range).getText().length() != 0 && Integer.parseInt(MyRange.getInput(range).getText().toString()) > MyRange.getMax(range))
            MyRange.getInput(range).setText((new StringBuilder()).append(MyRange.getMax(range)).toString());
        // Runs after any clamp, so the cursor lands after the last digit.
        MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
    }

    private MyRange range;
}
