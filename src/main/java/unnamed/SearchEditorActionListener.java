package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client2481274.view.ActionView;

/**
 * Returns false, so the editor event is not consumed and default handling continues.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public SearchEditorActionListener(ActionView actionView) {
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return false;
    }
}
