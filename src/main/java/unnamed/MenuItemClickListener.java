/*
 * Menu entry click. It hides the menu first, then runs the entry's ActionItem through
 * ActionHelper.runAction on the adapter's activity, with null as the third argument.
 */
package unnamed;

import android.view.View;

/**
 * 选择菜单项：关闭菜单后执行它的动作
 */
final class MenuItemClickListener implements View.OnClickListener {
	private MenuAdapter adapter;
	private ActionItem item;

	MenuItemClickListener(MenuAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		this.adapter.menuBar.hideMenu();
		ActionHelper.runAction(this.adapter.activity, this.item, null);
	}
}
