/*
 * Launches the main activity under Robolectric against StandInServer and checks how the home
 * screen is built from the server's settings: an icon grid, a list with a banner, a module page or
 * an HTML page. Tests edit the settings map inside the server's data before launching. launch()
 * builds main and waits until its settings are loaded and its loading panel is gone. Other tests
 * cover registering when no login is stored, retrying failed loads and the exit dialog on back.
 */
package cn.ralrotra.client2481274;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.StandInServer;
import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
	@SuppressWarnings("unchecked")
	static Map<String, Object> settings() {
		// Live settings map inside the server's data; changes made before launch() are what main
		// loads.
		return (Map<String, Object>) StandInServer.data().get("settings");
	}

	/** Starts main and waits until its own settings have loaded and its own loading panel has gone. */
	static main launch() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Loaded settings alone are not enough: the loading panel must also be gone, so the home
		// content is in place.
		waitFor(() -> main.getSettings(activity) != null && activity.findViewById(R.id.main_loading_panel).getVisibility() == View.GONE);
		return activity;
	}

	@Test
	public void storedLoginShowsTheHomeIcons() throws Exception {
		storeLogin("demo", "demo123");
		main activity = launch();
		GridView icons = main.getIconPanel(activity);
		assertEquals(View.VISIBLE, icons.getVisibility());
		// Default settings give two icons and two bottom items.
		assertEquals(2, icons.getAdapter().getCount());
		assertTrue(screen(activity).contains("新闻"));
		assertEquals(2, main.getBottomGrid(activity).getAdapter().getCount());
		waitFor(() -> MyApplication.loggedIn);
	}

	@Test
	public void noLoginRegistersAutomatically() {
		launch();
		// With no stored login, main registers: a login string is saved and the server then holds
		// three users.
		assertFalse(AppConfig.loginStr.isEmpty());
		assertEquals(3, StandInServer.list("users").size());
	}

	@Test
	public void listStyleShowsTheListAndABannerThatHides() throws Exception {
		storeLogin("demo", "demo123");
		// A listStyle of 1 shows the list instead of the icon grid; the banner must hide within 4
		// s of main-looper time.
		settings().put("listStyle", 1L);
		main activity = launch();
		ListView list = main.getListPanel(activity);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, main.getIconPanel(activity).getVisibility());
		assertEquals(View.VISIBLE, main.getBannerView(activity).getVisibility());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
		assertEquals(View.GONE, main.getBannerView(activity).getVisibility());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void modulePageHomeBuildsItsPanelsAndBackground() throws Exception {
		storeLogin("demo", "demo123");
		// The first module page, used as the settings' module page, yields 11 child views and
		// hides the banner. Its background bitmap arrives later, hence the wait.
		settings().put("modulePage", ((List<Map<String, Object>>) StandInServer.data().get("modulePages")).get(0));
		main activity = launch();
		assertEquals(View.VISIBLE, main.getModuleLayout(activity).getVisibility());
		assertEquals(11, main.getModuleLayout(activity).getChildCount());
		assertEquals(View.GONE, activity.findViewById(R.id.MainPanelBanner).getVisibility());
		waitFor(() -> main.getModuleLayout(activity).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
	}

	@Test
	public void htmlHomeLoadsItsPage() throws Exception {
		storeLogin("demo", "demo123");
		// An html setting is loaded as data into the web view, and the icon grid stays hidden.
		settings().put("html", "<p>首页网页</p>");
		main activity = launch();
		assertEquals("<p>首页网页</p>", shadowOf(main.getWebView(activity)).getLastLoadDataWithBaseURL().data);
		assertEquals(View.GONE, main.getIconPanel(activity).getVisibility());
		// Robolectric's web view takes no focus: the listener that gives it focus on touch is checked
		assertTrue(shadowOf(main.getWebView(activity)).getOnTouchListener() instanceof unnamed.FocusTouchListener);
	}

	@Test
	public void tappingAHomeItemOpensItsModulePage() throws Exception {
		storeLogin("demo", "demo123");
		main activity = launch();
		GridView icons = main.getIconPanel(activity);
		icons.performItemClick(null, 0, 0);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertTrue(shadowOf(activity).getNextStartedActivity().hasExtra("ModulePage"));
	}

	@Test
	public void failedLoadOffersRetryThatLoadsAgain() throws Exception {
		// the server is down: registering fails; the retry registers, then the settings fail; the next retry loads
		StandInServer.stop();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		Object saved = null;
		// Two rounds. The first dialog comes from the failed registration, so the server is
		// started with its settings removed; the retry then registers and fails on the settings.
		// The second dialog comes after a login was stored, and putting the settings back lets the
		// next retry load.
		for (int i = 0; i < 2; i++) {
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			if (i == 0) {
				StandInServer.start();
				saved = StandInServer.data().remove("settings");
			} else {
				assertFalse(AppConfig.loginStr.isEmpty());
				StandInServer.data().put("settings", saved);
			}
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Dismissing after the retry means the next wait sees a newly shown dialog, not this
			// one still showing.
			dialog.dismiss();
		}
		waitFor(() -> main.isContentLoaded());
		assertEquals(2, main.getIconPanel(activity).getAdapter().getCount());
	}

	@Test
	public void backAsksAndExitClosesEveryActivity() throws Exception {
		storeLogin("demo", "demo123");
		main activity = launch();
		// Back shows an exit confirmation, and its positive button must exit and leave main
		// finishing.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		clickExpectingExit(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}
}
