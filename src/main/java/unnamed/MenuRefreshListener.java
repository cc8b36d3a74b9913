/*
 * Menu refresh. It hides the menu, starts the current page again with the intent that launched it,
 * then finishes the old instance.
 */
package unnamed;

import android.view.View;

/**
 * 菜单的“刷新”：关闭菜单，用原来的意图重新打开当前页面
 */
final class MenuRefreshListener implements View.OnClickListener {
	private MenuAdapter adapter;

	MenuRefreshListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		this.adapter.menuBar.hideMenu();
		this.adapter.activity.startActivity(this.adapter.activity.getIntent());
		this.adapter.activity.finish();
	}
}
