/*
 * Click handler in the option list that opens LocalSettingsActivity, using the adapter's activity
 * both to build the intent and to start it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.LocalSettingsActivity;

/**
 * 配置功能项目，打开本地设置点击事件
 */
final class OpenLocalSettingsClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OpenLocalSettingsClickListener(OptionListAdapter optionListAdapter) {
		this.adapter = optionListAdapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity, LocalSettingsActivity.class);
		this.adapter.activity.startActivity(intent);
	}
}
