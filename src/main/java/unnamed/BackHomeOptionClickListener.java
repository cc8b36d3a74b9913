/*
 * Finishes the activity held by the option list adapter whenever the view is clicked.
 */
package unnamed;

import android.view.View;

/**
 * 返回首页选项：关闭选项菜单
 */
final class BackHomeOptionClickListener implements View.OnClickListener {
	private final OptionListAdapter adapter;

	BackHomeOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.activity.finish();
	}
}
