/*
 * Caches an option row's title and icon views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 选项行的视图
 */
final class OptionItemHolder {
	TextView title;
	ImageView icon;

	OptionItemHolder(OptionListAdapter adapter) {
	}
}
