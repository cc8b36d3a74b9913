/*
 * Click handler for a quantity field's plus button. It raises the number by one while it is below
 * both 99999 and the range's maximum, and resets the field to 1 when its text is not a number.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.component.MyRange;

public final class IncrementClickListener
    implements android.view.View.OnClickListener
{

    public IncrementClickListener(MyRange myrange)
    {
        super();
        range = myrange;
    }

    public final void onClick(View view)
    {
        try
        {
            // With a maximum of 10, "9" becomes "10" and "10" is left unchanged.
            if(Integer.parseInt(MyRange.getInput(range).getText().toString()) < 99999 && Integer.parseInt(MyRange.getInput(range).getText().toString()) < MyRange.getMax(range))
                MyRange.getInput(range).setText((new StringBuilder()).append(1 + Integer.parseInt(MyRange.getInput(range).getText().toString())).toString());
            // The cursor moves to the end after every successful parse, even when the value did
            // not change.
            MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
            if(MyRange.getIncreaseListener(range) != null)
            {
                MyRange.getIncreaseListener(range);
                Integer.parseInt(MyRange.getInput(range).getText().toString());
            }
        }
        catch(NumberFormatException numberformatexception)
        {
            MyRange.getInput(range).setText("1");
            MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
        }
    }

    private MyRange range;
}
