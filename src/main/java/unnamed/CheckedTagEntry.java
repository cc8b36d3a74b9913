/*
 * Plain holder that pairs a display label with the value of a checked tag.
 */
package unnamed;

import cn.ralrotra.client2481274.view.ActionView;

public final class CheckedTagEntry {
	public CheckedTagEntry(final ActionView actionView, final String label,
			final String value) {
		this.label = label;
		this.value = value;
	}

	public String label;
	public String value;
}
