/*
 * Replaces the content area with a ChangeUsernameLayout and lets callers reach the private Handler
 * through a static accessor.
 */
package cn.ralrotra.client2481274;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

public class ChangeUsernameActivity extends BaseActivity {
	/**
	 * Bound to the Looper of the thread constructing the activity.
	 */
	private Handler handler = new Handler();

	public static Handler getHandler(ChangeUsernameActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentLayout.removeAllViews();

		ChangeUsernameLayout changeUsernameLayout = new ChangeUsernameLayout(this, this);
		contentLayout.addView(changeUsernameLayout);
	}
}
