package cn.ralrotra.client2481274;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.HttpHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server, fresh for each test, and helpers that read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void startServer() {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.loginStr = "";
	}

	/** Runs the main looper until the condition holds (background threads post their results to it). */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/** Clicks the button and runs the main looper: the app must then call System.exit(0), trapped here. */
	public static void clickExpectingExit(View button) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			button.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			throw new AssertionError("no exit");
		} catch (SecurityException e) {
			if (!e.getMessage().equals("exit 0")) {
				throw e;
			}
		} finally {
			System.setSecurityManager(before);
		}
	}

	/** Logs in on the stand-in server and answers its result. */
	public static ApiResult login(String user, String password) throws Exception {
		return new ApiResult(HttpHelper.request(RuntimeEnvironment.getApplication(),
				AppConfig.getBaseUrl(RuntimeEnvironment.getApplication(), "") + "/passport/UserLogin." + AppConfig.pageExtension
						+ "?u=" + URLEncoder.encode(user, "UTF-8") + "&p=" + URLEncoder.encode(password, "UTF-8"), 0, false, true));
	}

	/** Stores a login the way LoginTask does. */
	public static void storeLogin(String user, String password) throws Exception {
		String loginStr = login(user, password).data;
		AppConfig.loginStr = loginStr;
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Activity.MODE_PRIVATE).edit()
				.putString("loginstr", loginStr).putString("username", user).putString("password", "").commit();
	}

	/** The first view of the type in the tree, depth first. */
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The live threads whose name or stack names this. */
	public static long threads(String part) {
		return Thread.getAllStackTraces().entrySet().stream().filter(e -> (e.getKey().getName() + java.util.Arrays.toString(e.getValue())).contains(part)).count();
	}

	/** The texts that the activity's screen shows, one per line. */
	public static String screen(Activity activity) {
		StringBuilder sb = new StringBuilder();
		collect(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}
}
