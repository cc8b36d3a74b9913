/*
 * Click handler for the change-username submit button. It holds the layout, the password field and
 * the new-name field, and on each click starts a new thread running UsernameChangeTask, which
 * reads them back through this object.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2481274.ChangeUsernameActivity;

/**
 * 提交用户名修改
 *
 */
final class UsernameSubmitListener implements View.OnClickListener {
	/**
	 * 密码输入视图
	 */
	final EditText passwordView;
	
	/**
	 * 新用户名输入视图
	 */
	final EditText newNameView;
	
	/**
	 * 方法所属类
	 */
	final ChangeUsernameLayout parent;
	
	/**
	 * 构造方法
	 * @param parent
	 * 方法所属类
	 */
	UsernameSubmitListener(ChangeUsernameLayout parent, ChangeUsernameActivity activity, EditText passwordView, EditText newNameView) {
		this.parent = parent;
		this.passwordView = passwordView;
		this.newNameView = newNameView;
	}
	
	@Override
	public final void onClick(View v) {
		// Each click gets its own thread, so the network request stays off the UI thread.
		Thread postThread = new Thread(new UsernameChangeTask(this));
		postThread.start();
	}
}
