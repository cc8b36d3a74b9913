/*
 * Reuses BaseActivity's frame, clearing any views its onCreate added from Intent extras and
 * showing a ManageAccountLayout built with this activity.
 */
package cn.ralrotra.client2481274;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * 账号管理：修改用户名、修改密码、切换账号和用户信息
 */
public class ManageAccountActivity extends BaseActivity {
	/**
	 * 选项列表视图
	 */
	public ListView optionListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new ManageAccountLayout(this, this));
	}
}
