/*
 * Robolectric tests that change a stored login's password or user name through their screens, then
 * check the toast, whether the screen closes, and which credentials the server's login accepts
 * afterwards.
 */
package cn.ralrotra.client2481274;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountEditTest extends AppTest {
	/**
	 * Fills two text fields, clicks the button and waits on the condition that a toast exists, so
	 * the assertions read the reply to this submit.
	 */
	private static void submit(android.app.Activity activity, int first, String firstText, int second, String secondText, int button) {
		((EditText) activity.findViewById(first)).setText(firstText);
		((EditText) activity.findViewById(second)).setText(secondText);
		activity.findViewById(button).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
	}

	@Test
	public void changePasswordStoresTheNewOne() throws Exception {
		storeLogin("demo", "demo123");
		ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
		submit(activity, R.id.text_old_password, "demo123", R.id.text_new_password, "fresh456", 2131296333);

		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// Both directions are checked: the new password must log in and the old one must no longer
		// work.
		assertTrue(login("demo", "fresh456").status.success);
		assertFalse(login("demo", "demo123").status.success);
	}

	@Test
	public void wrongOldPasswordIsRefusedAndChangesNothing() throws Exception {
		storeLogin("demo", "demo123");
		ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
		submit(activity, R.id.text_old_password, "nope", R.id.text_new_password, "fresh456", 2131296333);

		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		// A refusal keeps the screen open and leaves the old password valid.
		assertFalse(activity.isFinishing());
		assertTrue(login("demo", "demo123").status.success);
	}

	@Test
	public void changeUsernameStoresTheNewName() throws Exception {
		storeLogin("demo", "demo123");
		ChangeUsernameActivity activity = Robolectric.setupActivity(ChangeUsernameActivity.class);
		submit(activity, R.id.text_password, "demo123", R.id.text_username, "demo2", 2131296321);

		assertEquals("用户名修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login("demo2", "demo123").status.success);
		assertFalse(login("demo", "demo123").status.success);
		// The login string held in AppConfig and the one saved in the login preferences must agree
		// after the rename.
		assertEquals(AppConfig.loginStr, activity.getSharedPreferences("login", 0).getString("loginstr", ""));
	}
}
