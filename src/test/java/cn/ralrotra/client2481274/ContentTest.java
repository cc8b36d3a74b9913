/*
 * Drives content pages (ContentShowView) and the inner browser (InnerWebView) by building an
 * ActionItem, running it from a throwaway BaseActivity and starting the BaseActivity that it
 * launched. A content page is ready once its web view has received loadDataWithBaseURL and its
 * loading flag is clear; reloaded tells a new load from the old one by the identity of the
 * recorded load. Links, history, errors, downloads and file inputs are exercised by calling the
 * page's WebViewClient, WebChromeClient and DownloadListener directly and then reading the
 * Robolectric shadows of the web view and activity. Dialog buttons need a main-looper idle after
 * the click before their listeners have run.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicReference;

import cn.ralrotra.client2481274.view.BaseMenuBar;
import cn.ralrotra.client2481274.view.ContentShowView;
import cn.ralrotra.client2481274.view.InnerWebView;
import server.StandInServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Content pages (ContentShowView) and the inner browser (InnerWebView), opened through ActionHelper.runAction as the
 * app opens them. Robolectric's WebView loads nothing: the tests call the WebViewClient, WebChromeClient and
 * DownloadListener as the web view would.
 */
public class ContentTest extends AppTest {
	/**
	 * An address off the app's server, used as an ordinary outside link that the web view loads
	 * itself.
	 */
	private static final String NEWS = "http://www.example.com/news.html";

	/** Opens the action from a page the way the app does, and starts the page that it opens. */
	private static BaseActivity open(int type, int id, String url, String title, int toolbarStyle) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionId = id;
		item.url = url;
		item.title = title;
		item.toolbarStyle = toolbarStyle;
		// Only a host for runAction; the page it opens is read from this activity's started
		// intents.
		BaseActivity from = Robolectric.setupActivity(BaseActivity.class);
		ActionHelper.runAction(from, item, null);
		return started(from);
	}

	/** The page that the activity started, up and running. */
	private static BaseActivity started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Every action tested here opens a BaseActivity; anything else fails at once.
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	private static ContentShowView content(BaseActivity activity) {
		// The page view is the first child of contentLayout, whichever kind the action opened.
		ContentShowView view = (ContentShowView) activity.contentLayout.getChildAt(0);
		// Content arrives from the server on a background thread, so wait until the HTML has been
		// handed to the web view and loading has ended.
		waitFor(() -> shadowOf(view.webView).getLastLoadDataWithBaseURL() != null && !view.loading);
		return view;
	}

	private static InnerWebView inner(BaseActivity activity) {
		return (InnerWebView) activity.contentLayout.getChildAt(0);
	}

	private static String html(ContentShowView view) {
		return shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
	}

	/** Runs the change and waits until the content has loaded again. */
	private static String reloaded(ContentShowView view, Runnable change) {
		ShadowWebView.LoadDataWithBaseURL before = shadowOf(view.webView).getLastLoadDataWithBaseURL();
		change.run();
		// Compared by reference: a new record means another load even if the HTML is the same.
		waitFor(() -> shadowOf(view.webView).getLastLoadDataWithBaseURL() != before && !view.loading);
		return html(view);
	}

	private static WebViewClient client(WebView webView) {
		return shadowOf(webView).getWebViewClient();
	}

	private static AlertDialog dialogTitled(String title) {
		// A dialog from an earlier step may still be the latest, so the title is matched, not just
		// any dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses the dialog's button (its listener runs through the dialog's handler). */
	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant and no meta keys are held.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** What a web page's file input hands to the chrome client. */
	private static WebChromeClient.FileChooserParams images() {
		// Only the mode and the accepted image type carry values; the rest are null or false.
		return new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] { "image/*" }; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return null; }
		};
	}

	// ---- content page ----

	@Test
	public void contentPageShowsTheItemsContent() {
		BaseActivity activity = open(ActionHelper.CONTENT, 1, "", "简介", 0);
		ContentShowView view = content(activity);

		assertTrue(screen(activity).contains("公司简介"));
		String html = html(view);
		// The content's body text and its action links both go into the HTML handed to the web
		// view.
		assertTrue(html.contains("我们专注于移动应用十年。"));
		assertTrue(html.contains("<a href=\"action:0\">公司官网</a>"));
		// With optimised display on, images are capped at the activity's screen width in pixels.
		assertTrue(html.contains("max-width:" + activity.screenWidth + "px"));
	}

	@Test
	public void jumpLinkRunsTheActionItNames() {
		BaseActivity activity = open(ActionHelper.CONTENT, 1, "", "简介", 0);
		ContentShowView view = content(activity);
		WebViewClient client = client(view.webView);
		// Jump links aimed at the app's own server are turned into actions instead of loaded.
		String server = "http://127.0.0.1:8724/Jump.aspx?";

		// a content: loads here, in place of the page
		assertTrue(html(view).contains(server + "ActionType=3&amp;ActionID=2"));
		// In the raw link the ampersand is plain; loading content 2 in place pushes it onto
		// historyback, making two entries.
		String html = reloaded(view, () -> assertTrue(client.shouldOverrideUrlLoading(view.webView, server + "ActionType=3&ActionID=2")));
		assertTrue(html.contains("本季新品"));
		assertTrue(screen(activity).contains("新品发布"));
		assertEquals(2, view.historyback.size());

		// a web address: opens in the inner browser
		assertTrue(client.shouldOverrideUrlLoading(view.webView, server + "ActionType=4&Url=http%3A%2F%2Fwww.example.com%2Fmap.html&Title=Map"));
		BaseActivity browser = started(activity);
		assertEquals("http://www.example.com/map.html", shadowOf(inner(browser).webView).getLastLoadedUrl());
		assertTrue(screen(browser).contains("Map"));
	}

	@Test
	public void loadErrorShowsItsMessage() {
		// Content 99 is one the server refuses, so the page shows the server's message as the
		// dialog title with a retry item and loads nothing.
		BaseActivity activity = open(ActionHelper.CONTENT, 99, "", "简介", 0);
		AlertDialog dialog = dialogTitled("内容不存在");

		assertEquals("重试", shadowOf(dialog).getItems()[0]);
		assertNull(shadowOf(((ContentShowView) activity.contentLayout.getChildAt(0)).webView).getLastLoadDataWithBaseURL());
	}

	@Test
	public void menuChangesHowTheContentShows() {
		BaseActivity activity = open(ActionHelper.CONTENT, 1, "", "简介", 0);
		ContentShowView view = content(activity);
		// the menu key leaves this menu to the page even where the settings give a menu bar
		ActionItem menuBarItem = new ActionItem();
		// BaseMenuBar.menus is static and shared by every page, so the extra item is removed even
		// if the assertion fails.
		BaseMenuBar.menus.add(menuBarItem);
		try {
			// False means the key was not consumed by a menu bar, leaving the page's own options
			// menu.
			assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		} finally {
			BaseMenuBar.menus.remove(menuBarItem);
		}
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);

		menu.findMenuItem("字体大小").click();
		// Item 2 of the font size choices sets the web view's text zoom to 150.
		shadowOf(view.dialog).clickOnItem(2);
		assertEquals(150, view.webView.getSettings().getTextZoom());

		// Night mode reloads with a dark background and the same menu item then offers to switch
		// back.
		assertTrue(reloaded(view, () -> menu.findMenuItem("日间模式").click()).contains("background:#222222"));
		assertEquals("夜间模式", menu.getItem(1).getTitle());
		assertTrue(reloaded(view, () -> menu.findMenuItem("隐藏图片").click()).contains("img{display:none}"));
		// Turning optimised display off drops the width cap that the first page had.
		assertFalse(reloaded(view, () -> menu.findMenuItem("开启优化显示").click()).contains("max-width"));

		// Opening in the system browser uses the content's web address, not the loaded HTML.
		menu.findMenuItem("用浏览器打开").click();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com/about.html", browser.getDataString());
		menu.findMenuItem("关闭菜单").click();
		assertFalse(activity.isFinishing());

		// the settings hold for the next content page
		BaseActivity next = open(ActionHelper.CONTENT, 2, "", "新品", 0);
		ContentShowView nextView = content(next);
		assertTrue(html(nextView).contains("background:#222222"));
		assertEquals(150, nextView.webView.getSettings().getTextZoom());
	}

	@Test
	public void toolbarGoesBackForwardRefreshesAndShares() {
		BaseActivity activity = open(ActionHelper.CONTENT, 1, "", "简介", 0);
		ContentShowView view = content(activity);
		WebViewClient client = client(view.webView);
		// The toolbar's first three children are back, forward and refresh, in that order.
		View back = view.toolbar.getChildAt(0), forward = view.toolbar.getChildAt(1), refresh = view.toolbar.getChildAt(2);

		view.share.performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("公司简介", share.getStringExtra("Title"));

		// a link to another site: the web view loads it and it goes into the history
		assertFalse(client.shouldOverrideUrlLoading(view.webView, NEWS));
		client.doUpdateVisitedHistory(view.webView, NEWS, false);
		client.onPageFinished(view.webView, NEWS);
		refresh.performClick();
		// On an outside page refresh reloads the web view rather than the content.
		assertEquals(1, shadowOf(view.webView).getReloadInvocations());

		// Back to the content re-sends its HTML, found by the reloaded wait.
		assertTrue(reloaded(view, back::performClick).contains("我们专注于移动应用十年。"));
		forward.performClick();
		// Forward loads the outside address again, with the two history entries kept.
		assertEquals(NEWS, shadowOf(view.webView).getLastLoadedUrl());
		assertEquals(2, view.historyback.size());

		reloaded(view, back::performClick);
		// Once back on the content, refresh fetches and loads the HTML again instead of calling
		// reload.
		assertTrue(reloaded(view, refresh::performClick).contains("我们专注于移动应用十年。"));
		back.performClick();
		// Back on the first history entry finishes the page.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void contentActionLinksRunTheirActions() {
		BaseActivity activity = open(ActionHelper.CONTENT, 1, "", "简介", 0);
		ContentShowView view = content(activity);
		WebViewClient client = client(view.webView);

		// action:N names the content's N-th action: 0 opens the company site in the inner browser,
		// 1 opens another content page.
		assertTrue(client.shouldOverrideUrlLoading(view.webView, "action:0"));
		assertEquals("http://www.example.com/", shadowOf(inner(started(activity)).webView).getLastLoadedUrl());
		assertTrue(client.shouldOverrideUrlLoading(view.webView, "action:1"));
		assertTrue(screen(content(started(activity)).context).contains("新品发布"));
		// past the content's actions: nothing opens
		assertTrue(client.shouldOverrideUrlLoading(view.webView, "action:5"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void downloadLinkAsksBeforeDownloading() {
		BaseActivity activity = open(ActionHelper.CONTENT, 1, "", "简介", 0);
		ContentShowView view = content(activity);
		String file = "http://127.0.0.1:8724/files/brochure.pdf";

		// The URL, user agent, disposition, MIME type and length are what a web view would hand
		// over for a link it cannot show.
		shadowOf(view.webView).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 1024);
		AlertDialog ask = dialogTitled("提示");
		assertEquals("确定要下载这个文件吗？", shadowOf(ask).getMessage());
		// Declining starts nothing; the same link is offered again so that accepting can be
		// checked.
		press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());

		shadowOf(view.webView).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 1024);
		press(dialogTitled("提示"), DialogInterface.BUTTON_POSITIVE);
		// Accepting hands the file's address to the system as an intent's data.
		assertEquals(file, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void fileInputReturnsTheChosenFile() {
		BaseActivity activity = open(ActionHelper.CONTENT, 1, "", "简介", 0);
		ContentShowView view = content(activity);

		AtomicReference<Uri[]> chosen = new AtomicReference<>();
		// True tells the web view that the page will answer the callback later, through the
		// activity result.
		assertTrue(shadowOf(view.webView).getWebChromeClient().onShowFileChooser(view.webView, chosen::set, images()));
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		// The chooser is started for request code 1 and wraps an intent of the accepted image
		// type.
		assertEquals(1, chooser.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		Uri photo = Uri.parse("content://media/external/images/7");
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
		// The result's data URI reaches the page's callback, and the held callback is cleared so
		// one choice answers one input.
		assertEquals(photo, chosen.get()[0]);
		assertNull(view.mUploadMessage);
	}

	// ---- inner browser ----

	@Test
	public void innerBrowserLoadsGoesBackAndForwardAndReloads() {
		BaseActivity activity = open(ActionHelper.WEB_URL, 0, "http://www.example.com/", "公司官网", 0);
		InnerWebView browser = inner(activity);
		ShadowWebView web = shadowOf(browser.webView);
		View back = browser.toolbar.getChildAt(0), forward = browser.toolbar.getChildAt(1), reload = browser.toolbar.getChildAt(2);

		assertEquals("http://www.example.com/", web.getLastLoadedUrl());
		assertTrue(screen(activity).contains("公司官网"));

		// a link: the web view loads it, the title follows the page
		assertFalse(client(browser.webView).shouldOverrideUrlLoading(browser.webView, NEWS));
		// The shadow's history is filled by hand because Robolectric's web view records no pages
		// of its own.
		web.pushEntryToHistory("http://www.example.com/");
		web.pushEntryToHistory(NEWS);
		client(browser.webView).onPageFinished(browser.webView, NEWS);
		// After the page finishes, the title shown follows the web view's title.
		waitFor(() -> screen(activity).contains(browser.webView.getTitle()));

		back.performClick();
		assertEquals("http://www.example.com/", browser.webView.getUrl());
		// Once there is somewhere to go forward, the forward button shows the webview_forward
		// drawable.
		assertEquals(R.drawable.webview_forward, shadowOf(browser.forward.getDrawable()).getCreatedFromResId());
		forward.performClick();
		assertEquals(NEWS, browser.webView.getUrl());
		reload.performClick();
		assertEquals(1, web.getReloadInvocations());

		// back on the first page: the browser closes
		back.performClick();
		back.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void innerBrowserAsksBeforeDownloadingAndReturnsTheChosenFile() {
		BaseActivity activity = open(ActionHelper.WEB_URL, 0, "http://www.example.com/", "公司官网", 0);
		InnerWebView browser = inner(activity);

		shadowOf(browser.webView).getDownloadListener().onDownloadStart("http://www.example.com/a.zip", "", "", "application/zip", 1);
		assertEquals("确定要下载这个文件吗？", shadowOf(dialogTitled("提示")).getMessage());
		// The latest dialog is the download question just matched by title.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://www.example.com/a.zip", shadowOf(activity).getNextStartedActivity().getDataString());

		AtomicReference<Uri[]> chosen = new AtomicReference<>();
		ValueCallback<Uri[]> page = chosen::set;
		// The inner browser answers the file input through the same chooser and request code 1 as
		// the content page.
		shadowOf(browser.webView).getWebChromeClient().onShowFileChooser(browser.webView, page, images());
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, chooser.requestCode);
		Uri photo = Uri.parse("content://media/external/images/7");
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(photo, chosen.get()[0]);
		assertNull(browser.mUploadMessage);
	}

	// ---- rules and error paths ----

	@Test
	public void failedLoadOffersRetryWhichLoadsOnceLoggedIn() throws Exception {
		// Content 3 needs a logged-in user, so the first load fails with the server's message as
		// the title.
		BaseActivity activity = open(ActionHelper.CONTENT, 3, "", "会员", 0);
		AlertDialog dialog = dialogTitled("请先登录");

		storeLogin("demo", "demo123");
		// Item 0 retries the load, which now succeeds because a login has been stored meanwhile.
		shadowOf(dialog).clickOnItem(0);
		assertTrue(html(content(activity)).contains("会员价"));
	}

	@Test
	public void unreachableServerShowsTheErrorAndRetries() {
		// With the server down the request fails, and the dialog's message starts with the network
		// error prefix.
		StandInServer.stop();
		BaseActivity activity = open(ActionHelper.CONTENT, 1, "", "简介", 0);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("网络错误："));
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();

		StandInServer.start();
		// The positive button retries, which reaches the restarted server and loads the content.
		press(error, DialogInterface.BUTTON_POSITIVE);
		assertTrue(html(content(activity)).contains("我们专注于移动应用十年。"));
	}

	@Test
	public void pageErrorsAreShown() {
		BaseActivity activity = open(ActionHelper.CONTENT, 1, "", "简介", 0);
		ContentShowView view = content(activity);
		// An error code, description and failing URL, as a web view reports a page it could not
		// load.
		client(view.webView).onReceivedError(view.webView, -2, "net::ERR_NAME_NOT_RESOLVED", NEWS);
		AlertDialog error = dialogTitled("提示");
		assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(error).getMessage());
		press(error, DialogInterface.BUTTON_POSITIVE);
		// Confirming the content page's error dialog reloads the web view once.
		assertEquals(1, shadowOf(view.webView).getReloadInvocations());

		BaseActivity web = open(ActionHelper.WEB_URL, 0, NEWS, "新闻", 0);
		client(inner(web).webView).onReceivedError(inner(web).webView, -6, "net::ERR_CONNECTION_REFUSED", NEWS);
		// The inner browser shows the same description as a toast instead of a dialog.
		waitFor(() -> "net::ERR_CONNECTION_REFUSED".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void otherLinksGoToTheSystemOrStayWebPages() {
		BaseActivity activity = open(ActionHelper.CONTENT, 1, "", "简介", 0);
		ContentShowView view = content(activity);
		WebViewClient client = client(view.webView);

		// A tel link is handed to the system as an intent carrying the number.
		assertTrue(client.shouldOverrideUrlLoading(view.webView, "tel:10086"));
		assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
		// a Jump page of another server is an ordinary web page
		assertFalse(client.shouldOverrideUrlLoading(view.webView, "http://other.example.com/Jump.aspx?ActionType=3&ActionID=2"));
		// Such a link is left to the web view, and the page marks that it now shows an ordinary
		// web address.
		assertTrue(view.IsOrgURL);
		// the server's Jump page is kept out of the history
		client.doUpdateVisitedHistory(view.webView, "http://127.0.0.1:8724/Jump.aspx?ActionType=3&ActionID=2", false);
		// historyback still has only the content's own entry.
		assertEquals(1, view.historyback.size());
	}

	@Test
	public void touchingThePageSwapsTheToolbarForFloatingButtons() {
		ContentShowView view = content(open(ActionHelper.CONTENT, 1, "", "简介", 0));

		// A touch on the page hides the toolbar and shows the floating buttons in its place.
		touch(view.webView, MotionEvent.ACTION_DOWN, 50, 50);
		assertEquals(View.GONE, view.toolbar.getVisibility());
		assertEquals(View.VISIBLE, view.menu.getVisibility());
		// a drag moves the buttons; a tap on the menu button brings the toolbar back
		touch(view.menu, MotionEvent.ACTION_DOWN, 10, 300);
		touch(view.menu, MotionEvent.ACTION_MOVE, 10, 200);
		touch(view.menu, MotionEvent.ACTION_UP, 10, 200);
		assertEquals(View.GONE, view.toolbar.getVisibility());
		// The drag moves the back button with the menu button, so both keep the same top.
		assertEquals(view.menu.getTop(), view.goback.getTop());
		// A press and release with no movement counts as a tap and swaps the toolbar back.
		touch(view.menu, MotionEvent.ACTION_DOWN, 10, 200);
		touch(view.menu, MotionEvent.ACTION_UP, 10, 200);
		assertEquals(View.VISIBLE, view.toolbar.getVisibility());
		assertEquals(View.GONE, view.menu.getVisibility());

		// toolbar style 1 keeps the toolbar
		ContentShowView fixed = content(open(ActionHelper.CONTENT, 1, "", "简介", 1));
		// With toolbar style 1 the same touch leaves the toolbar in place.
		touch(fixed.webView, MotionEvent.ACTION_DOWN, 50, 50);
		assertEquals(View.VISIBLE, fixed.toolbar.getVisibility());
	}

	@Test
	public void tapOnTheFloatingBackButtonClosesTheFirstPage() {
		BaseActivity activity = open(ActionHelper.WEB_URL, 0, NEWS, "新闻", 0);
		InnerWebView browser = inner(activity);
		// The first touch swaps in the floating buttons; a tap on the back button with no history
		// closes the page.
		touch(browser.webView, MotionEvent.ACTION_DOWN, 50, 50);
		touch(browser.goback, MotionEvent.ACTION_DOWN, 10, 300);
		touch(browser.goback, MotionEvent.ACTION_UP, 10, 300);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void swipingRightFromThePagesLeftEdgeClosesIt() {
		BaseActivity activity = open(ActionHelper.CONTENT, 1, "", "简介", 0);
		ContentShowView view = content(activity);
		View page = activity.contentLayout;

		// the page's own touch listener decides, as the web view passes the finger's moves to it
		swipe(page, view.webView, 200, 20);
		assertFalse(activity.isFinishing());
		// From the edge but only 50 pixels, too short to close.
		swipe(page, view.webView, 10, 60);
		assertFalse(activity.isFinishing());
		// From the edge and 190 pixels to the right: the page finishes.
		swipe(page, view.webView, 10, 200);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Sends the events in the order a web view would: the page sees the down, the web view gets
	 * the finger, then passes its move on to the page, which also gets the up.
	 */
	private static void swipe(View page, WebView webView, float from, float to) {
		touch(page, MotionEvent.ACTION_DOWN, from, 100);
		touch(webView, MotionEvent.ACTION_DOWN, from, 100);
		touch(webView, MotionEvent.ACTION_MOVE, to, 100);
		touch(page, MotionEvent.ACTION_MOVE, to, 100);
		touch(page, MotionEvent.ACTION_UP, to, 100);
	}
}
