package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.MyGridImageTextItem;

/**
 * Tints a grid item while pressed and restores the base colour when the touch ends.
 */
public final class ItemTouchListener implements View.OnTouchListener
{
    public ItemTouchListener(MyGridImageTextItem myGridImageTextItem)
    {
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Down (0) sets the pressed colour, while up, outside or cancel (1, 4, 3) restore it. Move
        // keeps the current colour.
        if(motionevent.getAction() == 0)
            view.setBackgroundColor(view.getResources().getColor(R.color.item_background_pressed));
        else
        if(motionevent.getAction() == 1 || motionevent.getAction() == 4 || motionevent.getAction() == 3)
            view.setBackgroundColor(view.getResources().getColor(R.color.item_background));
        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }
}
