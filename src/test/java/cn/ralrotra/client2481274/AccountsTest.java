package cn.ralrotra.client2481274;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register, user info, manage accounts, option list and local settings.
 */
public class AccountsTest extends AppTest {
	/** Opens the activity with the intent the app sends (isExtends). */
	private static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type).putExtra("isExtends", true)).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String stored(String key) {
		return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString(key, "");
	}

	private static LoginActivity loginWith(String user, String password) {
		LoginActivity activity = open(LoginActivity.class);
		type(activity, R.id.tUserName, user);
		type(activity, R.id.tPWD, password);
		activity.findViewById(R.id.login).performClick();
		return activity;
	}

	@Test
	public void loginStoresTheLoginAndReturns() throws Exception {
		LoginActivity activity = loginWith("demo", "demo123");
		assertTrue(screen(activity).contains("用户登录"));
		waitFor(activity::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("demo", stored("username"));
		assertFalse(AppConfig.loginStr.isEmpty());
		assertEquals(AppConfig.loginStr, stored("loginstr"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		LoginActivity activity = loginWith("demo", "wrong");
		waitFor(() -> ShadowToast.getLatestToast() != null);

		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals("", stored("loginstr"));
	}

	@Test
	public void emptyFieldsAreRefused() throws Exception {
		LoginActivity login = loginWith("demo", "  ");
		RegActivity reg = open(RegActivity.class);
		type(reg, R.id.tUserNameReg, "");
		type(reg, R.id.tPWDReg, "secret1");
		reg.findViewById(R.id.reg).performClick();
		Thread.sleep(300);
		waitFor(() -> true);

		assertFalse(login.isFinishing());
		assertFalse(reg.isFinishing());
		assertNull(ShadowToast.getLatestToast());
		assertEquals("", stored("loginstr"));
	}

	private static RegActivity register(String user, String password) {
		RegActivity activity = open(RegActivity.class);
		type(activity, R.id.tUserNameReg, user);
		type(activity, R.id.tPWDReg, password);
		type(activity, R.id.tUserPhone, "13900000009");
		activity.findViewById(R.id.reg).performClick();
		return activity;
	}

	@Test
	public void registerCreatesTheUserAndLogsIn() throws Exception {
		RegActivity activity = register("carol", "carol123");
		assertTrue(screen(activity).contains("用户注册"));
		waitFor(activity::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("carol", stored("username"));
		assertEquals(AppConfig.loginStr, stored("loginstr"));
		assertTrue(login("carol", "carol123").status.success);
	}

	@Test
	public void takenNameIsRefused() throws Exception {
		RegActivity activity = register("alice", "other1");
		waitFor(() -> ShadowToast.getLatestToast() != null);

		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertTrue(login("alice", "alice123").status.success);
		assertFalse(login("alice", "other1").status.success);
	}
}
