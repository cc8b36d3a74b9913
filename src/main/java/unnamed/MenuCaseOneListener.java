package unnamed;

import android.view.View;

/**
 * 菜单的“返回”：关闭菜单和当前页面
 */
final class MenuCaseOneListener implements View.OnClickListener {
	private MenuAdapter adapter;

	MenuCaseOneListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		this.adapter.menuBar.hideMenu();
		this.adapter.activity.finish();
	}
}
