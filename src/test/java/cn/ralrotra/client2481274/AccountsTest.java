/*
 * Robolectric tests of the account screens: logging in, registering, the user info screen with its
 * logout and not-logged-in dialogs, and the account management list. Helpers open each screen with
 * the isExtends extra, fill fields, press dialog buttons and read the login preferences; each test
 * then checks toasts, whether the screen finishes, its result code and what was stored.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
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
		// buildActivity with an explicit Intent lets the screen see the isExtends extra from
		// onCreate on, which setupActivity's default intent would not carry.
		return Robolectric.buildActivity(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type).putExtra("isExtends", true)).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String stored(String key) {
		// A missing key reads as an empty string, so assertions against "" also cover keys never
		// written.
		return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString(key, "");
	}

	/** Presses a button of the dialog on screen. */
	static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		waitFor(() -> true);
	}

	private static LoginActivity loginWith(String user, String password) {
		LoginActivity activity = open(LoginActivity.class);
		type(activity, R.id.tUserName, user);
		type(activity, R.id.tPWD, password);
		// Returns right after the click without waiting, so each test chooses what to wait for.
		activity.findViewById(R.id.login).performClick();
		return activity;
	}

	@Test
	public void loginStoresTheLoginAndReturns() throws Exception {
		LoginActivity activity = loginWith("demo", "demo123");
		// The title is checked before waiting, while the screen is still open.
		assertTrue(screen(activity).contains("用户登录"));
		waitFor(activity::isFinishing);

		// A successful login finishes with RESULT_OK and saves the user name and a non-empty login
		// string equal to AppConfig's.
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
		// A refused login must write nothing into loginstr.
		assertEquals("", stored("loginstr"));
	}

	@Test
	public void emptyFieldsAreRefused() throws Exception {
		// A password of only spaces is expected to be refused like an empty field: no toast, no
		// finish and nothing stored.
		LoginActivity login = loginWith("demo", "  ");
		RegActivity reg = open(RegActivity.class);
		type(reg, R.id.tUserNameReg, "");
		type(reg, R.id.tPWDReg, "secret1");
		reg.findViewById(R.id.reg).performClick();
		// Absence cannot be waited for, so the test sleeps briefly before asserting that no toast
		// came and nothing was stored.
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
		// The existing account keeps its own password; the attempted one is not accepted for it.
		assertTrue(login("alice", "alice123").status.success);
		assertFalse(login("alice", "other1").status.success);
	}

	@Test
	public void userInfoShowsTheUserAndLogsOutAfterAsking() throws Exception {
		storeLogin("demo", "demo123");
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// Seeds the default preferences with TSID and haveSend so the logout can be seen clearing
		// them.
		app.getSharedPreferences("cn.ralrotra.client2481274_preferences", 0).edit().putString("TSID", "t1").putBoolean("haveSend", true).commit();
		UserInfoActivity activity = open(UserInfoActivity.class);
		assertTrue(screen(activity).contains("用户名：demo\n密码：未保存\n注销"));

		activity.findViewById(R.id.logout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要注销当前账号吗？", shadowOf(dialog).getMessage().toString());
		// The negative button cancels: the screen stays and the saved login string is kept.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertFalse(stored("loginstr").isEmpty());

		activity.findViewById(R.id.logout).performClick();
		// Confirming finishes with RESULT_FIRST_USER and empties the in-memory login string and
		// both login preferences.
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
		assertEquals("", AppConfig.loginStr);
		assertEquals("", stored("loginstr"));
		assertEquals("", stored("username"));
		// The defaults "?" and true mean these checks pass only when logout writes TSID as "" and
		// haveSend as false; merely removing the keys would fail them.
		assertEquals("", app.getSharedPreferences("cn.ralrotra.client2481274_preferences", 0).getString("TSID", "?"));
		assertFalse(app.getSharedPreferences("cn.ralrotra.client2481274_preferences", 0).getBoolean("haveSend", true));
	}

	@Test
	public void userInfoWithoutLoginOffersLoginRegisterAndHome() {
		UserInfoActivity activity = open(UserInfoActivity.class);
		// Without a login the same button shows a login label and its dialog offers three choices.
		assertTrue(screen(activity).contains("用户名：\n密码：未保存\n登录"));

		activity.findViewById(R.id.logout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您还没有登录，请登录或注册。", shadowOf(dialog).getMessage().toString());
		// Neutral starts RegActivity with isExtends and finishes; positive starts LoginActivity;
		// negative starts nothing and finishes.
		press(AlertDialog.BUTTON_NEUTRAL);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RegActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isExtends", false));
		assertTrue(activity.isFinishing());

		// A fresh screen is opened for each button, since the previous one has finished.
		activity = open(UserInfoActivity.class);
		activity.findViewById(R.id.logout).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity = open(UserInfoActivity.class);
		activity.findViewById(R.id.logout).performClick();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void manageAccountsOpensNameChangePasswordChangeLoginAndUserInfo() throws Exception {
		storeLogin("demo", "demo123");
		ManageAccountActivity activity = open(ManageAccountActivity.class);
		assertTrue(screen(activity).contains("账号管理\n修改用户名\n修改密码\n切换账号\n用户信息"));

		ListView list = activity.optionListView;
		Class<?>[] opened = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		for (int i = 0; i < opened.length; i++) {
			// Clicking row i must start the i-th class of opened with isExtends; getChildAt(i)
			// relies on all four rows being laid out.
			list.performItemClick(list.getChildAt(i), i, i);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(opened[i].getName(), next.getComponent().getClassName());
			assertTrue(next.getBooleanExtra("isExtends", false));
		}
	}
}
