/*
 * Click handler for the change-password submit button. It holds the layout and the two password
 * fields, and on each click starts a new thread running PasswordChangeTask, which reads them back
 * through this object.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2481274.ChangePasswordActivity;

/**
 * 提交密码修改
 *
 */
final class PasswordSubmitListener implements View.OnClickListener {
	/**
	 * 旧密码输入视图
	 */
	final EditText oldPasswordView;
	
	/**
	 * 新密码输入视图
	 */
	final EditText newPasswordView;
	
	/**
	 * 方法所属类
	 */
	final ChangePasswordLayout parent;
	
	/**
	 * 构造方法
	 * @param parent
	 * 方法所属类
	 */
	PasswordSubmitListener(ChangePasswordLayout parent, ChangePasswordActivity activity, EditText oldPasswordView, EditText newPasswordView) {
		this.parent = parent;
		this.oldPasswordView = oldPasswordView;
		this.newPasswordView = newPasswordView;
	}
	
	@Override
	public final void onClick(View v) {
		// Each click gets its own thread, so the network request stays off the UI thread.
		Thread postThread = new Thread(new PasswordChangeTask(this));
		postThread.start();
	}
}
