/*
 * User information screen: clears the base layout's content area and fills it with a
 * UserInfoLayout bound to this activity.
 */
package cn.ralrotra.client2481274;

import android.os.Bundle;

import unnamed.UserInfoLayout;

/**
 * 用户信息：用户名、密码和注销（未登录时为登录）
 */
public class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new UserInfoLayout(this, this));
	}
}
