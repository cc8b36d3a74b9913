/*
 * Item click handler for the account menu that opens one screen per position: 0 opens username
 * change, 1 opens password change, 2 opens LoginActivity and 3 opens user info.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2481274.ChangePasswordActivity;
import cn.ralrotra.client2481274.ChangeUsernameActivity;
import cn.ralrotra.client2481274.LoginActivity;
import cn.ralrotra.client2481274.ManageAccountActivity;
import cn.ralrotra.client2481274.UserInfoActivity;

/**
 * 管理账号菜单点击事件
 */
final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
	private ManageAccountLayout owner;

	/**
	 * Only the layout is kept; its activity field serves as the launch context for every screen.
	 */
	ManageAccountItemClickListener(ManageAccountLayout manageAccountLayout, ManageAccountActivity manageAccountActivity) {
		this.owner = manageAccountLayout;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Intent intent = new Intent();
		switch (position) {
			case 0:
				intent.setClass(this.owner.activity, ChangeUsernameActivity.class);
				break;
			case 1:
				intent.setClass(this.owner.activity, ChangePasswordActivity.class);
				break;
			case 2:
				intent.setClass(this.owner.activity, LoginActivity.class);
				break;
			case 3:
				intent.setClass(this.owner.activity, UserInfoActivity.class);
				break;
		}
		// Every launch carries isExtends=true, whichever screen is opened.
		intent.putExtra("isExtends", true);
		this.owner.activity.startActivity(intent);
	}
}
