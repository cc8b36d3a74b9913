/*
 * Exercises the shop and product pages built inside BaseActivity and the phone login page,
 * together with their exchanges with StandInServer. Pages are reached as the app reaches them: an
 * ActionItem is run from a home activity, and each started intent is taken from the sender's
 * shadow and built into a new BaseActivity. Each test then waits until text from the loaded data
 * appears. Views are found by their visible text and clicked, while accessors on
 * WeShopDetailPageView reach the gallery, price, badge and favourite views. Server state is read
 * directly to check results, or edited to stage refusals.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.ralrotra.client2481274.component.SlideGallery;
import cn.ralrotra.client2481274.view.WeShopDetailPageView;
import server.StandInServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopDetailTest extends AppTest {
	/**
	 * The login flag and cart count are static fields of MyApplication that outlive a single test.
	 * ShadowLog is cleared because the price test asserts that nothing was logged under
	 * ActionHelper.
	 */
	@Before
	public void notLoggedIn() {
		MyApplication.loggedIn = false;
		MyApplication.cartCount = 0;
		ShadowLog.clear();
	}

	// ---- helpers ----

	/** The visible text view that shows exactly this text. */
	private static TextView text(Activity activity, String text) {
		return text(activity.getWindow().getDecorView(), text);
	}

	/**
	 * Depth-first search in child order that returns the first view whose text equals the string
	 * exactly. A view that isn't VISIBLE stops the search below it, so text inside GONE or
	 * INVISIBLE parents is never found.
	 */
	private static TextView text(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = text(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Fails with the whole screen text when the label isn't visible, showing what the page held
	 * instead.
	 */
	private static void click(Activity activity, String label) {
		TextView view = text(activity, label);
		if (view == null) {
			throw new AssertionError("no " + label + " on\n" + screen(activity));
		}
		view.performClick();
	}

	/**
	 * Controller of the activity most recently built by next(), kept so a test can drive its
	 * lifecycle.
	 */
	private static ActivityController<BaseActivity> last;

	/** Starts the activity that the given one sent last (its controller: last). */
	private static BaseActivity next(Activity from) {
		// Takes the next started intent from the sender's shadow, so each call sees a new one.
		// Returns null when nothing was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : (last = Robolectric.buildActivity(BaseActivity.class, intent).setup()).get();
	}

	/** The shop's page (commodity detail 1), opened as an action from a page and loaded. */
	private static BaseActivity shop() {
		// A plain BaseActivity runs the action, and runAction starts the shop activity from it.
		// The wait for the second item's name means the list has loaded.
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem action = new ActionItem();
		action.actionType = ActionHelper.COMMODITY_DETAIL;
		action.actionId = 1;
		action.title = "店铺";
		ActionHelper.runAction(home, action, null);
		BaseActivity shop = next(home);
		waitFor(() -> screen(shop).contains("竹制杯垫"));
		return shop;
	}

	/** A product of the shop's list, opened by tapping its row, and loaded. */
	private static BaseActivity product(int row) {
		BaseActivity shop = shop();
		find(shop.getWindow().getDecorView(), ListView.class).getChildAt(row).performClick();
		BaseActivity page = next(shop);
		WeShopDetailPageView view = detail(page);
		// The page counts as loaded only when both the detail holder and a price sign are there.
		waitFor(() -> WeShopDetailPageView.getDetailHolder(view) != null && screen(page).contains("¥"));
		return page;
	}

	private static WeShopDetailPageView detail(Activity page) {
		return find(page.getWindow().getDecorView(), WeShopDetailPageView.class);
	}

	private static String favorites(Activity page) {
		View container = WeShopDetailPageView.getFavoriteContainer(detail(page));
		// Returns an empty string while the favourite strip is hidden, so a hidden strip differs
		// from one listing names.
		return container.getVisibility() == View.VISIBLE ? screenOf(WeShopDetailPageView.getFavoriteList(detail(page))) : "";
	}

	private static String screenOf(ViewGroup group) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			// Every child is cast to TextView; any other child type throws ClassCastException.
			sb.append(((TextView) group.getChildAt(i)).getText()).append(' ');
		}
		return sb.toString().trim();
	}

	private static List<Long> serverFavorites(long itemId) {
		// Favourites map item ids to lists of user ids. The map is keyed by Object, so the long
		// argument is boxed to Long and matches only Long keys; serverCart looks up user ids the
		// same way.
		return StandInServer.<Map<Object, List<Long>>>state("favorites", HashMap::new).get(itemId);
	}

	private static List<Map<String, Object>> serverCart(long userId) {
		return StandInServer.<Map<Object, List<Map<String, Object>>>>state("carts", HashMap::new).get(userId);
	}

	private static String code(String phone) {
		return StandInServer.<Map<String, String>>state("phoneCodes", HashMap::new).get(phone);
	}

	private static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null for no dialog, for the loading ProgressDialog (also an AlertDialog) and for
		// a dismissed one, so waits end only on a showing message dialog.
		return dialog == null || dialog instanceof ProgressDialog || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	/** A finger put down on the view, dragged from right to left, and lifted. */
	private static void swipeLeft(View view) {
		// Starts at three quarters of the width and moves an eighth of the width left every 20 ms.
		// For a 400 px view, x goes 300, 250, 200, 150, 100, and the finger lifts at 100 (a
		// quarter of the width) after 100 ms.
		long now = SystemClock.uptimeMillis();
		int w = view.getWidth(), y = view.getHeight() / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w * 3 / 4, y, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, w * 3 / 4 - w * i / 8, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, w / 4, y, 0));
	}

	// ---- product page ----

	@Test
	public void productPageSlidesItsAlbumSwitchesTabsAndExpandsTheSpecs() {
		BaseActivity page = product(0);
		WeShopDetailPageView view = detail(page);
		String shown = screen(page);
		assertTrue(shown, shown.startsWith("手工陶瓷茶杯\n分享\n手工陶瓷茶杯\n¥12.50\n规格和数量\n"));
		assertTrue(shown, shown.contains("陶艺小店\n我的订单\n图文详情\n商品介绍\n规格参数\n"));

		// the album moves on by itself after three seconds, and by a swipe
		SlideGallery gallery = WeShopDetailPageView.getGallery(view);
		// The album starts on its first picture. Position 1 is reached by the automatic advance,
		// then the swipe must bring position 2.
		assertEquals(0, gallery.getSelectedItemPosition());
		waitFor(() -> gallery.getSelectedItemPosition() == 1);
		swipeLeft(gallery);
		waitFor(() -> gallery.getSelectedItemPosition() == 2);

		// tabs
		assertFalse(screen(page).contains("景德镇手工烧制"));
		click(page, "商品介绍");
		assertTrue(screen(page).contains("景德镇手工烧制，容量200毫升。\n"));
		click(page, "规格参数");
		assertTrue(screen(page).contains("材质：陶瓷\n容量：200毫升\n"));
		assertFalse(screen(page).contains("景德镇手工烧制"));

		// the first tap on a buy button opens the specs; the cart opens the cart page
		assertFalse(screen(page).contains("白色"));
		// The first buy tap only opens the spec panel, whose spec buttons and quantity row appear
		// afterwards.
		click(page, "立即购买");
		waitFor(() -> screen(page).contains("白色\n青色\n黑色\n－\n1\n＋\n"));
		click(page, "购物车");
		assertEquals(ActionHelper.ORDER_CART, ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
	}

	@Test
	public void productPageLeftAndClosedLeavesNoThreadsBehind() {
		BaseActivity page = product(0);
		// Baseline thread counts for the two name markers, taken once the page has loaded.
		long pools = threads("pool-"), slides = threads("AutoSlideRunnable");
		for (int i = 0; i < 3; i++) {
			// Pausing and resuming the same activity must add no pool threads once its login task
			// has finished. Destroying it must end an auto-slide thread.
			last.pause().resume();
		}
		waitFor(() -> WeShopDetailPageView.getLoginTask(detail(page)).getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(pools, threads("pool-"));
		last.pause().stop().destroy();
		waitFor(() -> threads("AutoSlideRunnable") < slides);
	}

	@Test
	public void productPageSharesAndOpensItsAlbum() {
		BaseActivity page = product(0);
		click(page, "分享");
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The share title comes from the loaded item, and the album intent gets one URL per item
		// image.
		assertEquals(WeShopDetailPageView.getDetailHolder(detail(page)).item.title, share.getStringExtra("Title"));
		android.widget.Gallery album = find(page.getWindow().getDecorView(), android.widget.Gallery.class);
		album.performItemClick(null, 0, 0);
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(WeShopDetailPageView.getDetailHolder(detail(page)).item.imageUrls.size(), opened.getStringArrayExtra("piclist").length);
	}

	@Test
	public void priceFollowsTheChosenSpecAndQuantityWithinItsStock() {
		BaseActivity page = product(0);
		WeShopDetailPageView view = detail(page);
		click(page, "加入购物车");
		waitFor(() -> text(page, "青色") != null);
		TextView total = WeShopDetailPageView.getTotalPriceView(view);
		assertEquals("¥12.50", total.getText().toString());

		// The total is quantity times the chosen spec's unit price: white 12.50 doubled is 25.00.
		// The other colour at quantity 2 gives 40.00, so it costs 20.00 a unit.
		click(page, "＋");
		assertEquals("¥25.00", total.getText().toString());
		click(page, "青色");
		assertEquals("¥40.00", total.getText().toString());
		// three of this spec are left: the quantity stops there
		click(page, "＋");
		click(page, "＋");
		assertEquals("3", text(page, "3").getText().toString());
		assertEquals("¥60.00", total.getText().toString());
		click(page, "白色");
		assertEquals("¥37.50", total.getText().toString());
		// Three taps down from 3 reach 1 and stop there, so the total is one unit, 12.50.
		click(page, "－");
		click(page, "－");
		click(page, "－");
		assertEquals("¥12.50", total.getText().toString());

		// a spec out of stock can't be bought: buy and cart do nothing
		click(page, "黑色");
		click(page, "立即购买");
		click(page, "购物车");
		assertNull(shadowOf(page).getNextStartedActivity());
		assertTrue(ShadowLog.getLogsForTag("ActionHelper").isEmpty());
		click(page, "白色");
		click(page, "立即购买");
		// Buying white at quantity 1 puts item id 1, sku 11 and the count into the action
		// parameter.
		assertEquals("?ItemID=1&SkuID=11&BuyCount=1", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
	}

	// ---- cart ----

	@Test
	public void addToCartFillsTheServersCartAndTheBadgeAndShowsARefusal() throws Exception {
		storeLogin("demo", "demo123");
		BaseActivity page = product(0);
		WeShopDetailPageView view = detail(page);
		// Add to cart is tried only after the stored login has taken effect, so the cart belongs
		// to user 1.
		waitFor(() -> MyApplication.loggedIn);
		// The first tap opens the spec panel; the quantity is then raised to 2, and the second tap
		// adds those 2 items.
		click(page, "加入购物车");
		waitFor(() -> text(page, "青色") != null);
		click(page, "＋");
		click(page, "加入购物车");
		waitFor(() -> "2".contentEquals(WeShopDetailPageView.getCartBadge(view).getText()));
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		assertEquals(2, MyApplication.cartCount);
		List<Map<String, Object>> cart = serverCart(1);
		assertEquals(1, cart.size());
		assertEquals(11L, cart.get(0).get("skuId"));
		// One cart line for sku 11 with count 2, and the badge and MyApplication.cartCount show
		// the same 2.
		assertEquals(2, cart.get(0).get("num"));

		// five white cups are in stock: two in the cart and four more are refused
		click(page, "＋");
		click(page, "＋");
		click(page, "加入购物车");
		waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, serverCart(1).get(0).get("num"));
		assertEquals("2", WeShopDetailPageView.getCartBadge(view).getText().toString());
	}

	// ---- favourites ----

	@Test
	public void favouriteAddsAndRemovesTheUserOnTheServerAndOnThePage() throws Exception {
		storeLogin("demo", "demo123");
		BaseActivity page = product(0);
		waitFor(() -> MyApplication.loggedIn);
		// Product 0 starts with another user's favourite listed.
		assertEquals("alice", favorites(page));
		View button = WeShopDetailPageView.getFavoriteButton(detail(page));

		// The page puts the added user first, while the server's list holds user 1 before user 2.
		// The button switches between the on and off drawables.
		button.performClick();
		waitFor(() -> favorites(page).equals("demo alice"));
		assertEquals(List.of(1L, 2L), serverFavorites(1));
		assertEquals(R.drawable.favorite_on, shadowOf(((android.widget.ImageView) button).getDrawable()).getCreatedFromResId());

		button.performClick();
		waitFor(() -> favorites(page).equals("alice"));
		assertEquals(List.of(2L), serverFavorites(1));
		assertEquals(R.drawable.favorite_off, shadowOf(((android.widget.ImageView) button).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void lastFavouriteRemovedHidesTheStripAndARefusedRemovalShowsItsMessage() throws Exception {
		storeLogin("demo", "demo123");
		// Product 1 has no favourites, so the strip starts GONE and hides again once its only
		// favourite is removed.
		BaseActivity page = product(1);
		waitFor(() -> MyApplication.loggedIn);
		View strip = WeShopDetailPageView.getFavoriteContainer(detail(page));
		assertEquals(View.GONE, strip.getVisibility());
		View button = WeShopDetailPageView.getFavoriteButton(detail(page));
		button.performClick();
		waitFor(() -> favorites(page).equals("demo"));
		button.performClick();
		waitFor(() -> strip.getVisibility() == View.GONE);
		assertTrue(serverFavorites(2).isEmpty());

		// added again, then removed elsewhere: removing here is refused with the server's message
		button.performClick();
		waitFor(() -> favorites(page).equals("demo"));
		// Clearing the server's list behind the page makes the next removal fail. The dialog shows
		// the server's message, and the page keeps the name it had.
		serverFavorites(2).clear();
		button.performClick();
		waitFor(() -> "还没有收藏".equals(latestDialogMessage()));
		assertEquals("demo", favorites(page));
	}

	// ---- commodity detail ----

	@Test
	public void commodityDetailShowsTheShopAndItsItemsOpenTheirProducts() {
		BaseActivity shop = shop();
		// Shop name, refresh, description and both products, in this order. Row 1 opens a product
		// detail whose source id is 2.
		assertEquals("陶艺小店\n刷新\n本店出售手工陶瓷和竹木器具。\n手工陶瓷茶杯\n竹制杯垫\n", screen(shop));
		find(shop.getWindow().getDecorView(), ListView.class).getChildAt(1).performClick();
		Intent intent = shadowOf(shop).getNextStartedActivity();
		ActionItem opened = (ActionItem) intent.getSerializableExtra("ActionItem");
		assertEquals(ActionHelper.PRODUCT_DETAIL, opened.actionType);
		assertEquals("2", opened.sourceId);
	}

	@Test
	public void commodityDetailLoadErrorOffersRetryAndExit() {
		// The server is stopped before the shop opens, so the first load fails with a dialog
		// offering retry and cancel.
		StandInServer.stop();
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem action = new ActionItem();
		action.actionType = ActionHelper.COMMODITY_DETAIL;
		action.actionId = 1;
		ActionHelper.runAction(home, action, null);
		BaseActivity shop = next(home);
		waitFor(() -> latestDialogMessage() != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("重试", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("取消", error.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		// Restarting before the retry lets that same dialog's retry load the list.
		StandInServer.start();
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> screen(shop).contains("竹制杯垫"));

		StandInServer.stop();
		click(shop, "刷新");
		// Waiting for a dialog other than the first makes sure the refresh's own error dialog is
		// read. Its cancel finishes the shop page once the looper has run.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error && latestDialogMessage() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shop.isFinishing());
		StandInServer.start();
	}

	@Test
	public void refusedCommodityDetailListsTheServersMessageAndRetries() {
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem action = new ActionItem();
		action.actionType = ActionHelper.COMMODITY_DETAIL;
		// No commodity detail has action id 9. The refusal dialog shows the server's message as
		// its title, with a single retry item.
		action.actionId = 9;
		ActionHelper.runAction(home, action, null);
		BaseActivity shop = next(home);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing() && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		ShadowAlertDialog refused = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("内容不存在", refused.getTitle().toString());
		assertEquals(1, refused.getItems().length);
		assertEquals("重试", refused.getItems()[0].toString());

		// A copy of the first detail, given id 9, is added to the server's list so the retry
		// succeeds. Copying leaves the first entry unchanged.
		Map<String, Object> added = new HashMap<>(StandInServer.list("commodityDetails").get(0));
		added.put("actionId", 9L);
		StandInServer.list("commodityDetails").add(added);
		refused.clickOnItem(0);
		waitFor(() -> screen(shop).contains("竹制杯垫"));
	}

	// ---- phone login ----

	@Test
	public void phoneLoginSendsACodeCountsDownAndLogsInWithTheRightCode() {
		BaseActivity page = product(0);
		// Without a login, the favourite button opens the phone login page instead of changing
		// favourites.
		WeShopDetailPageView.getFavoriteButton(detail(page)).performClick();
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		BaseActivity login = next(page);
		assertTrue(screen(login).startsWith("手机登录\n"));
		EditText phone = (EditText) find(login.getWindow().getDecorView(), EditText.class);
		phone.setText("13800000001");
		click(login, "获取验证码");
		// Sending disables the send button and shows a 60-second countdown on it. The code the
		// server keeps for the phone is awaited before logging in.
		TextView send = text(login, "60秒后重发");
		assertFalse(send.isEnabled());
		waitFor(() -> code("13800000001") != null);

		EditText code = (EditText) ((ViewGroup) send.getParent()).getChildAt(0);
		// Picks whichever of two six-digit codes differs from the real one, so this attempt is
		// always wrong and must leave the user logged out.
		code.setText("000000".equals(code("13800000001")) ? "111111" : "000000");
		click(login, "登录");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyApplication.loggedIn);

		// The real code logs in as user 1, finishes the page and stores a login string.
		code.setText(code("13800000001"));
		click(login, "登录");
		waitFor(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(MyApplication.loggedIn);
		assertEquals("1", MyApplication.userId);
		assertFalse(AppConfig.loginStr.isEmpty());
	}

	@Test
	public void sendCodeChecksThePhoneAndTheCountdownEndsAfterAMinute() {
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem action = new ActionItem();
		action.actionType = ActionHelper.SHOP_LOGIN;
		ActionHelper.runAction(home, action, null);
		BaseActivity login = next(home);
		EditText phone = (EditText) find(login.getWindow().getDecorView(), EditText.class);

		// An empty phone number and a 10-digit one are each rejected with their own message, and
		// the send button stays enabled.
		click(login, "获取验证码");
		assertEquals(login.getString(R.string.phone_required), ShadowToast.getTextOfLatestToast());
		phone.setText("1380000000");
		click(login, "获取验证码");
		assertEquals(login.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());
		assertTrue(text(login, "获取验证码").isEnabled());

		// an unregistered phone: the server's refusal is shown, the countdown runs all the same
		phone.setText("13900000000");
		click(login, "获取验证码");
		waitFor(() -> "该手机号码未注册".equals(ShadowToast.getTextOfLatestToast()));
		// Thirty seconds in, a numbered countdown label replaces the send label. After 61 seconds
		// in all, the send button is enabled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(screen(login), screen(login).matches("(?s).*\\n\\d+秒后重发\\n.*"));
		assertNull(text(login, "获取验证码"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(text(login, "获取验证码").isEnabled());
	}
}
