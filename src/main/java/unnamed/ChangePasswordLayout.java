/*
 * Builds the change-password screen. It inflates its layout into itself, hands the two password
 * fields to the submit button's listener, and then has the activity build its shared base layout
 * titled with the change-password string.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.ChangePasswordActivity;
import cn.ralrotra.client2481274.R;

/**
 * 修改密码布局
 *
 */
public final class ChangePasswordLayout extends RelativeLayout {
	/**
	 * 活动类
	 */
	final ChangePasswordActivity activity;
	
	/**
	 * 构造方法
	 * @param activity
	 * 活动类
	 */
	public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		
		// Inflating must come first, because the findViewById lookups below search only this
		// view's own children.
		inflate(context, R.layout.change_password, this);
		
		//旧密码输入框
		EditText oldPasswordView = (EditText) findViewById(R.id.text_old_password);
		
		//新密码输入框
		EditText newPasswordView = (EditText) findViewById(R.id.text_new_password);
		
		//提交按钮
		TextView submitButton = (TextView) findViewById(R.id.button_submit_password);
		// The listener gets the field views rather than their text, so the values are read when
		// the button is clicked.
		submitButton.setOnClickListener(new PasswordSubmitListener(this, activity, oldPasswordView, newPasswordView));
		
		//创建基本布局
		activity.createBaseLayout(getResources().getString(R.string.change_password_title), null);
	}
}
