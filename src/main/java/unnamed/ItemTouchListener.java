/*
 * Gives a touched view pressed feedback by switching its background between two colour resources.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.MyGridImageTextItem;

public final class ItemTouchListener implements View.OnTouchListener
{
    public ItemTouchListener(MyGridImageTextItem myGridImageTextItem)
    {
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        // Down sets the pressed colour, while up, outside or cancel restore it. Move
        // keeps the current colour.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
            view.setBackgroundColor(view.getResources().getColor(R.color.item_background_pressed));
        else
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL)
            view.setBackgroundColor(view.getResources().getColor(R.color.item_background));
        // Returning false leaves the event unconsumed, so the view's own click handling and other
        // touch handling still run.
        return false;
    }
}
