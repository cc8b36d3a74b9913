/*
 * Touch listener that never consumes events: returning false lets each touch go on to the view's
 * normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.view.CListGridView;

public final class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener(CListGridView v) {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
