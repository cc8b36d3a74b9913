/*
 * Holds one menu cell's icon and title views so they can be reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 菜单格子的视图：图标和标题
 */
final class MenuViewHolder {
	ImageView icon;
	TextView title;

	MenuViewHolder(MenuAdapter adapter) {
	}
}
