/*
 * Builds the change-username screen. It inflates its layout into itself, gives the password and
 * new-name fields to the submit button's listener, and then has the activity build its shared base
 * layout titled with the change-username string.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.ChangeUsernameActivity;
import cn.ralrotra.client2481274.R;

/**
 * 修改用户名布局
 *
 */
public final class ChangeUsernameLayout extends RelativeLayout {
	/**
	 * 活动类
	 */
	final ChangeUsernameActivity activity;
	
	/**
	 * 构造方法
	 * @param activity
	 * 活动类
	 */
	public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;
		
		// Inflating must come first, because the findViewById lookups below search only this
		// view's own children.
		inflate(context, R.layout.change_username, this);
		
		//密码输入框
		EditText passwordView = (EditText) findViewById(R.id.text_password);
		
		//新用户名输入框
		EditText usernameView = (EditText) findViewById(R.id.text_username);
		
		//提交按钮
		TextView submitButton = (TextView) findViewById(R.id.button_submit_username);
		// The listener keeps the field views and reads their text when the button is clicked.
		submitButton.setOnClickListener(new UsernameSubmitListener(this, activity, passwordView, usernameView));
		
		//创建基本布局
		activity.createBaseLayout(getResources().getString(R.string.change_username), null);
	}
}
