/*
 * Caches a selectable row's title and icon views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 可选列表行的视图：标记图标和标题
 */
final class ItemViewHolder {
	TextView title;
	ImageView icon;

	ItemViewHolder(SelectableListAdapter adapter) {
	}
}
