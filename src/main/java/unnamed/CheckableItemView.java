/*
 * A list row built by inflating the checkable item layout into this LinearLayout. The checkbox is
 * looked up once, right after inflation, for callers to use.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ActionView;

public final class CheckableItemView extends LinearLayout {
	public CheckableItemView(final ActionView actionView,
			final Context context) {
		super(context);
		inflate(context, R.layout.list_item_checkable, this);
		this.checkBox = (CheckBox) findViewById(R.id.checkbox);
	}

	public CheckBox checkBox;
}
