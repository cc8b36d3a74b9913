/*
 * Registration screen: clears the base layout's content area and fills it with a RegLayout bound
 * to this activity.
 */
package cn.ralrotra.client2481274;

import android.os.Bundle;

import unnamed.RegLayout;

public class RegActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new RegLayout(this, this));
	}
}
