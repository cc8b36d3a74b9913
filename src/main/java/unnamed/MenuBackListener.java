/*
 * Menu back action. It hides the menu bar, then finishes the adapter's activity, closing the
 * current page.
 */
package unnamed;

import android.view.View;

/**
 * 菜单的“返回”：关闭菜单和当前页面
 */
final class MenuBackListener implements View.OnClickListener {
	private MenuAdapter adapter;

	MenuBackListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		this.adapter.menuBar.hideMenu();
		this.adapter.activity.finish();
	}
}
