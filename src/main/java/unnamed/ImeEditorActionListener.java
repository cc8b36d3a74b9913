/*
 * Editor-action listener that returns false for every action, so the event is never consumed and
 * the text view's default handling runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client2481274.view.ActionView;

public final class ImeEditorActionListener implements TextView.OnEditorActionListener {
    public ImeEditorActionListener(ActionView actionView) {
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return false;
    }
}
