/*
 * Drives an animated scroll one step per message. Each message moves the scroller's offset by its
 * step, scrolls the view to that offset and posts the next message 5 ms later. This repeats until
 * the offset reaches zero or auto scrolling is switched off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client2481274.component.MyScrollViewTo;

public final class ScrollHandler extends Handler
{

    public ScrollHandler(MyScrollViewTo scroller)
    {
        // Handler's no-argument constructor binds to the looper of the creating thread, so every
        // step runs on that thread.
        super();
        this.scroller = scroller;
    }

    public final void handleMessage(Message message)
    {
        if(MyScrollViewTo.getOffset(scroller) != 0 && MyScrollViewTo.isAutoScrolling(scroller))
        {
            MyScrollViewTo.stepOffset(scroller, MyScrollViewTo.getStep(scroller));
            // stop at zero once the step has carried the offset past it
            if(MyScrollViewTo.getStep(scroller) < 0 && MyScrollViewTo.getOffset(scroller) > 0 || MyScrollViewTo.getStep(scroller) > 0 && MyScrollViewTo.getOffset(scroller) < 0)
                MyScrollViewTo.setOffset(scroller, 0);
            // With a step of 30, an offset that lands at -20 is set to 0, and the view scrolls to
            // y 0. The next message then finds 0 and ends the loop.
            MyScrollViewTo.getScrollView(scroller).scrollTo(0, MyScrollViewTo.getOffset(scroller));
            sendEmptyMessageDelayed(0, 5L);
        }
    }

    private MyScrollViewTo scroller;

}
