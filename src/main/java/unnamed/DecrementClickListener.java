/*
 * Click handler for a quantity field's minus button. It lowers the number in the field by one but
 * not below 1, and resets the field to 1 when its text is not a number.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.component.MyRange;

public final class DecrementClickListener
    implements android.view.View.OnClickListener
{

    public DecrementClickListener(MyRange myrange)
    {
        super();
        range = myrange;
    }

    public final void onClick(View view)
    {
        try
        {
            // Empty or non-numeric text throws here, and the catch then writes 1 into the field.
            int i = Integer.parseInt(MyRange.getInput(range).getText().toString());
            // Values of 1 or less are left alone, so "1" stays "1" while "5" becomes "4".
            if(i > 1)
            {
                MyRange.getInput(range).setText((new StringBuilder()).append(i - 1).toString());
                // Keeps the cursor after the last digit once the text has been replaced.
                MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
            }
            if(MyRange.getDecreaseListener(range) != null)
            {
                MyRange.getDecreaseListener(range);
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
