package cn.ralrotra.client2481274;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the stand-in server and the app under Robolectric through
 * MyApplication, as Android starts it from the launcher, then prints what the home screen shows.
 */
public class Start extends AppTest {
	@Test
	public void start() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(MyApplication.instance, main.class);
		main activity = Robolectric.buildActivity(main.class, launcher).setup().get();
		waitFor(() -> main.isContentLoaded());
		System.out.println("== " + activity.getClass().getSimpleName() + " shows:\n" + screen(activity));
	}
}
