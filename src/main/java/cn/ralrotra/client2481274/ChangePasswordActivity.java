/*
 * Fills the content area with a ChangePasswordLayout alone and exposes the activity's Handler to
 * code holding the activity.
 */
package cn.ralrotra.client2481274;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

public class ChangePasswordActivity extends BaseActivity {
	private Handler handler = new Handler();

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
		// Empties contentLayout first so the new layout is its only child.
		contentLayout.removeAllViews();

        ChangePasswordLayout changePasswordLayout = new ChangePasswordLayout(this,this);
        contentLayout.addView(changePasswordLayout);
	}
}
