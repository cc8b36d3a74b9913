/*
 * Drives the app's two web screens under Robolectric. Each test fires a real action through
 * ActionHelper.runAction on a bare BaseActivity, takes the intent that action starts, and builds
 * HtmlModeActivity or PhoneGap from it. Page info and images arrive asynchronously, so the tests
 * poll with AppTest's waitFor, and they advance the main looper's clock for timed behaviour.
 * WebChromeClient callbacks are invoked directly on the client the shadow web view holds, and back
 * history is faked with pushEntryToHistory, so no real page is ever rendered. All started intents
 * share the application's shadow queue, and getNextStartedActivity pops the head entry on each
 * read.
 */
package cn.ralrotra.client2481274;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.HttpHelper;
import unnamed.WebModeInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web modes: HtmlModeActivity and PhoneGap, opened by their action kinds against the stand-in
 * server's web modes (1: home page with an advertisement, 2: full screen landscape page, 3: PhoneGap
 * page with an advertisement that a touch dismisses).
 */
public class HybridTest extends AppTest {
	private static Application app() {
		// Every activity started by the app lands in this application's shadow queue, which the
		// helpers below peek at and pop.
		return RuntimeEnvironment.getApplication();
	}

	/** Taps an item of the given action kind on a page of the app; answers the intent that the app then sends. */
	private static Intent open(int kind, int id) {
		BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
		ActionItem item = new ActionItem();
		item.actionType = kind;
		item.actionId = id;
		// runAction may start the activity only after background work, so the helper polls with
		// peek, which leaves the intent queued, and only then pops it.
		ActionHelper.runAction(host, item, null);
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Opens html mode like the app does and waits until its page is set up. */
	private static HtmlModeActivity html(int id) {
		// setup() runs create, start and resume, but the web view field may still be null when it
		// returns, so the helper waits for it before any caller touches it.
		HtmlModeActivity activity = Robolectric.buildActivity(HtmlModeActivity.class, open(ActionHelper.WEB_MODE, id)).setup().get();
		waitFor(() -> activity.webView != null);
		return activity;
	}

	private static WebChromeClient chrome(WebView webView) {
		return shadowOf(webView).getWebChromeClient();
	}

	/** The web view follows a link from its first page: both stand in its history. */
	private static String follow(WebView webView, String name) {
		// Only the first Name= parameter made of word characters is rewritten, so a URL ending in
		// Name=abc becomes one ending in Name=home. Both URLs are pushed, giving the shadow a back
		// entry, and the first is returned as the page to go home to.
		String first = shadowOf(webView).getLastLoadedUrl(), next = first.replaceFirst("Name=\\w+", "Name=" + name);
		shadowOf(webView).pushEntryToHistory(first);
		shadowOf(webView).pushEntryToHistory(next);
		return first;
	}

	private static boolean shown(HtmlModeActivity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void touch(View view, int action, float y) {
		// Down time and event time are both 0 and x is fixed at 10, so the tests vary only y and
		// every drag is vertical.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	private static PhoneGap phoneGap() {
		// Web mode 3 is requested here. PhoneGap's web view is read through its static accessor
		// and may appear after setup, hence the wait.
		PhoneGap activity = Robolectric.buildActivity(PhoneGap.class, open(ActionHelper.PHONEGAP, 3)).setup().get();
		waitFor(() -> PhoneGap.getWebView(activity) != null);
		return activity;
	}

	@Test
	public void htmlModeOpensItsPageFullScreenInItsOrientationWithProgress() throws Exception {
		HtmlModeActivity activity = html(2);

		assertTrue(activity.webModeInfo.fullScreen);
		// Bit 1024 of the window flags is the full-screen mark this test checks. It is set for
		// mode 2 and clear for mode 1 in the next test.
		assertTrue((activity.getWindow().getAttributes().flags & 1024) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		String url = shadowOf(activity.webView).getLastLoadedUrl();
		// Fetching the loaded URL through HttpHelper checks that it really serves mode 2's page,
		// not just that some URL was loaded.
		assertTrue(HttpHelper.request(activity, url, 0, false, true).contains("全场八折"));

		// At 40 the text shows the percentage and the overlay stays. At 100 the overlay is hidden
		// asynchronously, so the test waits, and then the bottom bar shows.
		chrome(activity.webView).onProgressChanged(activity.webView, 40);
		assertEquals("正在加载…40%", ((TextView) activity.findViewById(R.id.html_progress_text)).getText().toString());
		assertTrue(shown(activity, R.id.progresslayout));
		chrome(activity.webView).onProgressChanged(activity.webView, 100);
		waitFor(() -> !shown(activity, R.id.progresslayout));
		assertTrue(shown(activity, R.id.html_bottombar));
	}

	@Test
	public void htmlModeWithTitleShowsItsAdvertisementUntilItsTime() {
		HtmlModeActivity activity = html(1);

		assertTrue((activity.getWindow().getAttributes().flags & 1024) == 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// The received title reaches the text that AppTest's screen() gathers from the activity.
		chrome(activity.webView).onReceivedTitle(activity.webView, "微站首页");
		assertTrue(screen(activity).contains("微站首页"));
		assertTrue(((ImageView) activity.findViewById(R.id.html_adv_image)).getDrawable() instanceof BitmapDrawable);

		// the page has loaded, but the advertisement stays for its 3 seconds
		chrome(activity.webView).onProgressChanged(activity.webView, 100);
		// idle() runs only tasks that are due now, so the overlay still shows. idleFor then moves
		// the clock 3000 ms, past the delay, and the overlay hides.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(activity, R.id.progresslayout));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertFalse(shown(activity, R.id.progresslayout));
	}

	@Test
	public void advertisementPopsUpAgainOnlyAfterItsInterval() {
		// The first open shows the advertisement. A second open straight after sets no drawable on
		// the image, and its overlay goes once progress hits 100, without advancing the clock.
		html(1);
		HtmlModeActivity again = html(1);

		assertNull(((ImageView) again.findViewById(R.id.html_adv_image)).getDrawable());
		chrome(again.webView).onProgressChanged(again.webView, 100);
		waitFor(() -> !shown(again, R.id.progresslayout));
	}

	@Test
	public void htmlAdvertisementClickRunsItsActionAndHidesAtOnce() {
		HtmlModeActivity activity = html(1);

		// The click hides the overlay synchronously. The advertisement's action then starts
		// another HtmlModeActivity whose WebModeInfo carries the event page and whose advInfo
		// extra is absent.
		activity.findViewById(R.id.html_adv_image).performClick();
		assertFalse(shown(activity, R.id.progresslayout));
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(HtmlModeActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(((WebModeInfo) intent.getSerializableExtra("WebModeInfo")).url.endsWith("Name=event"));
		assertNull(intent.getSerializableExtra("advInfo"));
	}

	@Test
	public void toolbarGoesBackForwardRefreshesAndItsMenuGoesHomeAndShares() {
		HtmlModeActivity activity = html(2);
		// Each toolbar button maps to exactly one web view call, which the shadow counts.
		String home = follow(activity.webView, "home");

		activity.findViewById(R.id.html_back).performClick();
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		activity.findViewById(R.id.html_forward).performClick();
		assertEquals(1, shadowOf(activity.webView).getGoForwardInvocations());
		activity.findViewById(R.id.html_refresh).performClick();
		assertEquals(1, shadowOf(activity.webView).getReloadInvocations());

		// Loading a different URL first makes the home item observable: menu item 0 loads the
		// first URL again.
		activity.webView.loadUrl(home.replace("event", "home"));
		activity.findViewById(R.id.html_menu).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(home, shadowOf(activity.webView).getLastLoadedUrl());

		// Menu item 1 starts a chooser wrapping an ACTION_SEND intent, read back through
		// EXTRA_INTENT. Its text is the URL loaded at that moment and its subject is the last
		// received title.
		chrome(activity.webView).onReceivedTitle(activity.webView, "春季活动");
		activity.findViewById(R.id.html_menu).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent send = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(home, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("春季活动", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void backGoesBackInThePageFirstThenCloses() {
		HtmlModeActivity activity = html(2);
		follow(activity.webView, "home");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// The shadow's goBack steps back through the two pushed entries, leaving nothing further
		// back, so the first press stays in the page and the second finishes the activity.
		activity.dispatchKeyEvent(back);
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageAlertShowsAndFileInputReturnsTheChosenFile() {
		HtmlModeActivity activity = html(1);
		// The assertion below shows the client cancels this JsResult as soon as the alert is
		// shown, not when a button is pressed.
		JsResult result = new JsResult(null);

		assertTrue(chrome(activity.webView).onJsAlert(activity.webView, "", "已收藏", result));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("已收藏", shadowOf(alert).getMessage().toString());
		assertTrue(shadowOf(result).wasCancelled());
		// The negative button only dismisses, and idle() lets the dismissal run.
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());

		// This is a one-element holder so the lambda can store the URIs it is handed.
		Uri[][] chosen = new Uri[1][];
		chrome(activity.webView).onShowFileChooser(activity.webView, uris -> chosen[0] = uris, new ImageChooser());
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, chooser.requestCode);
		assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		Uri file = Uri.parse("content://media/external/images/1");
		shadowOf(activity).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, new Intent().setData(file));
		assertEquals(file, chosen[0][0]);
	}

	@Test
	public void resultCodesOfOpenedPages() {
		HtmlModeActivity closed = html(2);
		// On request code 60234, result 1 finishes the page, and result 6 finishes it and sets
		// result code 2 for its caller. Result 2 reloads. Result 7 starts main with
		// CLEAR_TOP|SINGLE_TOP. Result 8 starts an activity with RELOAD true. None of 2, 7 and 8
		// finishes the page.
		shadowOf(closed).callOnActivityResult(60234, 1, null);
		assertTrue(closed.isFinishing());
		HtmlModeActivity passedOn = html(2);
		shadowOf(passedOn).callOnActivityResult(60234, 6, null);
		assertTrue(passedOn.isFinishing());
		assertEquals(2, shadowOf(passedOn).getResultCode());

		HtmlModeActivity activity = html(2);
		shadowOf(activity).callOnActivityResult(60234, 2, null);
		assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
		shadowOf(activity).callOnActivityResult(60234, 7, null);
		Intent home = shadowOf(app()).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
		shadowOf(activity).callOnActivityResult(60234, 8, null);
		assertTrue(shadowOf(app()).getNextStartedActivity().getBooleanExtra("RELOAD", false));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void touchingThePageSwapsTheBarForFloatingButtonsThatDragAndBringItBack() {
		HtmlModeActivity activity = html(1);
		// A touch on the page hides the bottom bar and shows both floating buttons. The idle()
		// call afterwards flushes pending main-thread work before positions are measured.
		touch(activity.webView, MotionEvent.ACTION_DOWN, 100);
		assertFalse(shown(activity, R.id.html_bottombar));
		assertTrue(shown(activity, R.id.html_float_back) && shown(activity, R.id.html_float_toolbar));
		shadowOf(Looper.getMainLooper()).idle();

		// a drag moves both floating buttons and is no tap
		View back = activity.findViewById(R.id.html_float_back), bar = activity.findViewById(R.id.html_float_toolbar);
		int top = back.getTop();
		// The latest dialog is kept so the drag can be checked not to have opened a new one, as a
		// tap would.
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		// Down at y=300 and a move to 100 shift both buttons up by 200 pixels.
		touch(back, MotionEvent.ACTION_DOWN, 300);
		touch(back, MotionEvent.ACTION_MOVE, 100);
		touch(back, MotionEvent.ACTION_UP, 100);
		assertEquals(top - 200, back.getTop());
		assertEquals(top - 200, bar.getTop());
		assertSame(loading, ShadowAlertDialog.getLatestAlertDialog());
		// not below the screen (its height less 70)
		touch(bar, MotionEvent.ACTION_DOWN, 100);
		// A move of +800 from y=100 is clamped, so the assertion checks the bottom against the
		// limit instead of against top+800. The back button keeps the bar's top.
		touch(bar, MotionEvent.ACTION_MOVE, 900);
		touch(bar, MotionEvent.ACTION_UP, 900);
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels - 70, bar.getBottom());
		assertEquals(bar.getTop(), back.getTop());
		assertTrue(shown(activity, R.id.html_float_back));

		// A down and up at the same y count as a tap on the bar: the floating buttons go and the
		// bottom bar returns.
		touch(bar, MotionEvent.ACTION_DOWN, 800);
		touch(bar, MotionEvent.ACTION_UP, 800);
		assertTrue(shown(activity, R.id.html_bottombar));
		assertFalse(shown(activity, R.id.html_float_back));
	}

	@Test
	public void floatingBackWithoutHistoryAsksAndExitsTheApp() {
		HtmlModeActivity activity = html(1);
		View back = activity.findViewById(R.id.html_float_back);
		// With no history pushed, the floating back asks before leaving. The negative button only
		// closes the dialog. The positive one is clicked through AppTest's clickExpectingExit,
		// after which the activity is finishing.
		touch(back, MotionEvent.ACTION_DOWN, 300);
		touch(back, MotionEvent.ACTION_UP, 300);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(activity.isFinishing());

		touch(back, MotionEvent.ACTION_DOWN, 300);
		touch(back, MotionEvent.ACTION_UP, 300);
		clickExpectingExit(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unknownWebModeShowsTheServersRefusal() {
		BaseActivity host = Robolectric.setupActivity(BaseActivity.class);
		ActionItem item = new ActionItem();
		item.actionType = ActionHelper.WEB_MODE;
		item.actionId = 99;
		ActionHelper.runAction(host, item, null);
		// The wait skips the ProgressDialog shown during the request and expects the server's
		// message for unknown mode 99 in a plain alert, with no activity started.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		assertEquals("页面不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void phoneGapPageShowsItsAdvertisementThenFadesItAndLoadsThePage() {
		PhoneGap activity = phoneGap();
		String url = activity.getIntent().getStringExtra("url");

		// The plugin manager resolves this plugin name to the app's plugin class.
		assertEquals("cn.ralrotra.client2481274.PhoneGapZhuiPlugin", PhoneGap.getWebView(activity).pluginManager.getClassName("PhoneGapZhuiPlugin"));
		assertTrue(PhoneGap.getAdImage(activity).getDrawable() instanceof BitmapDrawable);
		assertEquals(View.VISIBLE, PhoneGap.getAdView(activity).getVisibility());
		// Nothing is loaded while the advertisement shows. After 5000 ms on the main looper it is
		// gone, and the url extra is loaded asynchronously, hence the wait.
		assertNull(shadowOf(PhoneGap.getWebView(activity)).getLastLoadedUrl());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(View.GONE, PhoneGap.getAdView(activity).getVisibility());
		waitFor(() -> url.equals(shadowOf(PhoneGap.getWebView(activity)).getLastLoadedUrl()));
	}

	@Test
	public void phoneGapAdvertisementIconRunsItsAction() {
		PhoneGap activity = phoneGap();

		// Clicking the image hides the advertisement, loads the page, and also runs the
		// advertisement's action, which opens HtmlModeActivity.
		PhoneGap.getAdImage(activity).performClick();
		assertEquals(View.GONE, PhoneGap.getAdView(activity).getVisibility());
		waitFor(() -> shadowOf(PhoneGap.getWebView(activity)).getLastLoadedUrl() != null);
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		assertEquals(HtmlModeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void phoneGapAdvertisementTouchedAwayLoadsThePageAtOnce() {
		PhoneGap activity = phoneGap();

		// A touch on the advertisement's view, rather than a click on its image, hides it and
		// loads the page without starting any activity.
		touch(PhoneGap.getAdView(activity), MotionEvent.ACTION_DOWN, 100);
		assertEquals(View.GONE, PhoneGap.getAdView(activity).getVisibility());
		waitFor(() -> shadowOf(PhoneGap.getWebView(activity)).getLastLoadedUrl() != null);
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	/** What a page's file input asks of the chooser. */
	private static final class ImageChooser extends WebChromeClient.FileChooserParams {
		@Override public int getMode() { return MODE_OPEN; }
		@Override public String[] getAcceptTypes() { return new String[] { "image/*" }; }
		@Override public boolean isCaptureEnabled() { return false; }
		@Override public CharSequence getTitle() { return null; }
		@Override public String getFilenameHint() { return null; }
		@Override public Intent createIntent() { return null; }
	}
}
