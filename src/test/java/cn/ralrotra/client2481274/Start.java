package cn.ralrotra.client2481274;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the stand-in server and the app under Robolectric through
 * MyApplication, then prints what the first screen shows.
 */
public class Start extends AppTest {
	@Test
	public void start() {
		Activity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
		waitFor(() -> true);
		System.out.println("== " + activity.getClass().getSimpleName() + " shows:\n" + screen(activity));
	}
}
