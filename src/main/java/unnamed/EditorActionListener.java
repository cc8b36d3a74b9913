/*
 * Editor-action listener whose handler always returns false, so the TextView keeps its default
 * handling of every action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client2481274.view.ActionView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
	public EditorActionListener(final ActionView actionView) {
	}

	public final boolean onEditorAction(final TextView v, final int actionId,
			final KeyEvent event) {
		return false;
	}
}
