/*
 * Drives the cart, order-submit, pay and order-list pages against StandInServer, opening each page
 * the way ActionHelper.runAction opens it and feeding the next started intent to a new
 * BaseActivity. The cart helper logs in as demo, fills the server-side cart through the same add
 * request the product page sends, then waits until the last line's name is on screen before a test
 * reads totals. Receiver picking builds the list page from the intent the cart started for a
 * result, clicks a row and hands that page's result back to the cart, so it needs an
 * earlier-queued intent drained first. Each test starts from a reset server and an empty loginStr.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import java.util.Map;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;

import cn.ralrotra.client2481274.component.MyRange;
import cn.ralrotra.client2481274.view.WeShopOrderCartView;
import server.StandInServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.HttpHelper;
import unnamed.SellerComment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen: the cart's list shows all its rows. */
@Config(qualifiers = "h1600dp")
public class CartTest extends AppTest {
	// ---- helpers ----

	private static <T extends View> T find(View root, Class<T> type, int skip) {
		// skip is how many earlier matches, in depth-first order, to pass over; for example skip 2
		// with EditText gives the third EditText under the root.
		if (type.isInstance(root) && skip == 0) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View child = ((ViewGroup) root).getChildAt(i);
			T found = find(child, type, skip);
			if (found != null) {
				return found;
			}
			// A subtree that held no wanted match still used up its matches, so they count off
			// from skip before the next sibling is searched.
			skip -= count(child, type);
		}
		return null;
	}

	/**
	 * Counts the root itself as well as every descendant of the type, which is what the skip
	 * arithmetic above needs.
	 */
	private static int count(View root, Class<?> type) {
		int n = type.isInstance(root) ? 1 : 0;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			n += count(((ViewGroup) root).getChildAt(i), type);
		}
		return n;
	}

	/**
	 * Exact match on the whole text, depth first, so rows are found by the full line they show.
	 */
	private static TextView text(View root, String text) {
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

	private static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/**
	 * Null unless the latest alert dialog is showing and is not a progress dialog, so a loading
	 * spinner never reads as the page's message.
	 */
	private static String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null || d instanceof ProgressDialog || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
	}

	/** Adds to the logged-in user's cart as the product page does. */
	private static void add(int item, int sku, int num) throws Exception {
		// Goes through HttpHelper with the common params, so the logged-in loginStr set by
		// storeLogin rides along and the item lands in that user's cart.
		HttpHelper.request(RuntimeEnvironment.getApplication(), AppConfig.getBaseUrl(RuntimeEnvironment.getApplication(), "")
				+ "/weshop/order/WsShopCartAdd.aspx?ItemID=" + item + "&SkuId=" + sku + "&Num=" + num
				+ AppConfig.getCommonParams(RuntimeEnvironment.getApplication()), 0, false, true);
	}

	/** The page that the action opens, as the app opens it. */
	private static BaseActivity open(int type, String param) {
		// The starting page only needs to exist; runAction records the page it starts on this
		// activity's shadow.
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem action = new ActionItem();
		action.actionType = type;
		action.actionParam = param;
		ActionHelper.runAction(home, action, null);
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** demo's cart: two white cups and a coaster, loaded. */
	private static BaseActivity cart() throws Exception {
		// Two cups at ¥12.50 and one coaster at ¥8.00, both from the same seller, which the totals
		// in the tests below are built from.
		storeLogin("demo", "demo123");
		add(1, 11, 2);
		add(2, 21, 1);
		BaseActivity cart = open(ActionHelper.ORDER_CART, "");
		// The coaster line is the last to load, so once it shows the whole cart has been drawn.
		waitFor(() -> screen(cart).contains("竹制杯垫"));
		return cart;
	}

	private static String total(BaseActivity cart) {
		// The first WeShopOrderCartView on the screen holds the grand total, the last total line
		// shown.
		return WeShopOrderCartView.getTotalView(find(root(cart), WeShopOrderCartView.class, 0)).getText().toString();
	}

	/** Picks the receiver in the list that the receiver row opens; the list's answer goes back to the cart. */
	private static void pick(BaseActivity cart, String shown, int row) {
		// A condition that is already true just idles the main looper once, letting pending posts
		// start any activities they will.
		waitFor(() -> true);
		// Drains every started-for-result intent queued so far; the empty body is deliberate, as
		// each call removes one.
		while (shadowOf(cart).getNextStartedActivityForResult() != null) {
			// only the list that this click opens counts
		}
		((View) text(root(cart), shown).getParent()).performClick();
		// The row's click may post before starting the list, so wait for it without removing it
		// from the queue.
		waitFor(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult sent = shadowOf(cart).getNextStartedActivityForResult();
		BaseActivity list = Robolectric.buildActivity(BaseActivity.class, sent.intent).setup().get();
		ListView rows = find(root(list), ListView.class, 0);
		// The row index doubles as position and id; clicking must finish the list with a result.
		rows.performItemClick(rows.getChildAt(row), row, row);
		assertTrue(list.isFinishing());
		// Hands the list's result code and intent to the cart as the system would on return.
		shadowOf(cart).receiveResult(sent.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	// ---- jobs ----

	@Test
	public void cartListsTheLinesAndQuantitiesMoveTheTotalsWithinTheStock() throws Exception {
		// Per-seller total is 2 × 12.50 + 8.00 = 33.00; adding the ¥5 same-city fee gives the
		// grand total 38.00 at the bottom.
		BaseActivity cart = cart();
		String shown = screen(cart);
		assertTrue(shown, shown.startsWith("购物车\n收货人： 张三  景德镇市珠山区陶瓷路1号\n13800000001\n"
				+ "手工陶瓷茶杯\n¥12.50/件  \n规格：白色\n运费：同城5元，外地12元\n－\n2\n＋\n"
				+ "竹制杯垫\n¥8.00/件  \n规格：四片装\n运费：同城5元，外地12元\n－\n1\n＋\n运费：¥5.00\n陶艺小店\n合计：¥33.00\n"));
		assertTrue(shown, shown.endsWith("陶艺小店\n合计：¥38.00\n提交订单\n"));

		// Skip 2 picks the third EditText: the two quantity inputs come first, then the seller's
		// comment box.
		EditText comment = find(root(cart), EditText.class, 2);
		comment.setText("请包好");
		View cups = find(root(cart), MyRange.class, 0);
		text(cups, "＋").performClick();
		// One more cup: 3 × 12.50 + 8.00 = 45.50, plus 5 freight = 50.50.
		waitFor(() -> total(cart).equals("合计：¥50.50"));
		assertTrue(screen(cart).contains("陶艺小店\n合计：¥45.50\n请包好\n"));
		// typing more than the five in stock gives five; minus stops at one
		MyRange.getInput((MyRange) cups).setText("9");
		// Nine is cut to five: 5 × 12.50 + 8.00 + 5 = 75.50.
		waitFor(() -> total(cart).equals("合计：¥75.50"));
		assertEquals("5", MyRange.getInput((MyRange) cups).getText().toString());
		MyRange.getInput((MyRange) cups).setText("123456789012"); // a pasted long number too
		assertEquals("5", MyRange.getInput((MyRange) cups).getText().toString());
		// Plus at the stock limit of five leaves five, so the five minus clicks go 5 down to 1 and
		// one press is spent at the floor.
		text(cups, "＋").performClick();
		for (int i = 0; i < 5; i++) {
			text(cups, "－").performClick();
		}
		// 12.50 + 8.00 + 5 = 25.50.
		waitFor(() -> total(cart).equals("合计：¥25.50"));
		assertEquals("1", MyRange.getInput((MyRange) cups).getText().toString());

		WeShopOrderCartView view = find(root(cart), WeShopOrderCartView.class, 0);
		// The comment field is private, so reflection reads what the view kept for the first
		// seller after the quantity changes redrew the list.
		Field kept = SellerComment.class.getDeclaredField("comment");
		kept.setAccessible(true);
		assertEquals("请包好", kept.get(view.sellerComments.get(0)));
		// the quantities and then the comment go with the cart's id
		assertEquals("1&Num_11=1&Num_21=1", WeShopOrderCartView.getCartId(view));
	}

	@Test
	public void choosingAReceiverShowsItsAddressAndTheServersShippingFee() throws Exception {
		storeLogin("demo", "demo123");
		// Adding before cart() logs in again is harmless: the mat stays in demo's cart alongside
		// the cups and coaster that cart() adds.
		add(3, 31, 1); // a mat of another seller
		BaseActivity cart = cart();
		// Row 1 of the receiver list is the second address, in another city from the sellers.
		pick(cart, "收货人： 张三  景德镇市珠山区陶瓷路1号", 1);
		// the address falls back to the second one; the fees are each seller's to another city, the total has both
		waitFor(() -> total(cart).equals("合计：¥81.00"));
		assertTrue(screen(cart).contains("收货人： 张三  上海市徐汇区漕溪路2号\n13800000001\n"));
		assertTrue(screen(cart).contains("运费：¥12.00\n陶艺小店\n"));
		assertTrue(screen(cart).contains("运费：¥6.00\n棉麻工坊\n"));
	}

	@Test
	public void orderSubmitViewShowsTheServersSummaryWithTheFreight() throws Exception {
		storeLogin("demo", "demo123");
		// SKU 12 is the second style of the cup; two of them come to ¥40.00 on the summary.
		BaseActivity page = open(ActionHelper.ORDER_SUBMIT, "?ItemID=1&SkuID=12&BuyCount=2");
		waitFor(() -> screen(page).contains("合计"));
		// 40.00 goods plus the 5.00 fee gives 45.00, the whole screen compared line by line.
		assertEquals("确认订单\n手工陶瓷茶杯\n青色 × 2\n收货人： 张三  景德镇市珠山区陶瓷路1号\n商品金额：¥40.00\n运费：¥5.00\n合计（含运费）：¥45.00\n",
				screen(page));
	}

	@Test
	public void submitCreatesTheOrderAndOpensThePayPage() throws Exception {
		BaseActivity cart = cart();
		// the fee that the page shows is the one the order charges, whatever the quantities
		MyRange.getInput(find(root(cart), MyRange.class, 0)).setText("5");
		MyRange.getInput(find(root(cart), MyRange.class, 1)).setText("5");
		waitFor(() -> total(cart).equals("合计：¥107.50"));
		// Idles once and drains earlier for-result intents, so the next one seen is the pay page
		// opened by submitting.
		waitFor(() -> true);
		while (shadowOf(cart).getNextStartedActivityForResult() != null) {
			// earlier pages do not count
		}
		text(root(cart), "提交订单").performClick();
		waitFor(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
		Intent pay = shadowOf(cart).getNextStartedActivityForResult().intent;
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		// The newest order on the server is the one this submit created; the pay page's TIDs extra
		// names it.
		Map<String, Object> order = StandInServer.list("orders").get(StandInServer.list("orders").size() - 1);
		assertEquals(pay.getStringExtra("TIDs"), order.get("id"));
		assertEquals(false, order.get("paid"));
		// the pay page's seller is the seller's user (alice); the order is one of the buyer's orders, unpaid
		WeShopPayActivity page = Robolectric.buildActivity(WeShopPayActivity.class, pay).setup().get();
		// getToUid is filled after the pay page's own request, so wait until it is no longer 0.
		waitFor(() -> WeShopPayActivity.getToUid(page) != 0);
		assertEquals(2, WeShopPayActivity.getToUid(page));
		// FilterType=0 lists the buyer's orders, where the new one shows as unpaid with the
		// charged total.
		BaseActivity orders = open(ActionHelper.MY_ORDERS, "FilterType=0");
		waitFor(() -> screen(orders).contains("合计：¥107.50"));
		assertTrue(screen(orders), screen(orders).contains("待付款\n手工陶瓷茶杯\n¥12.50\n5件\n收货人：景德镇市珠山区陶瓷路1号 张三 13800000001\n合计：¥107.50"));
	}

	@Test
	@Config(qualifiers = "h470dp")
	public void aCommentBoxScrolledToAnotherSellerKeepsEachSellersComment() throws Exception {
		storeLogin("demo", "demo123");
		add(3, 31, 1); // the mat's seller first, then the cups'
		add(1, 11, 2);
		BaseActivity cart = open(ActionHelper.ORDER_CART, "");
		ListView rows = find(root(cart), ListView.class, 0);
		waitFor(() -> rows.getChildCount() > 0);
		// Scrolls in 20-pixel steps, at most 40, until the first seller's comment box is laid out.
		for (int i = 0; i < 40 && rows.findViewById(R.id.comment_edit) == null; i++) {
			rows.scrollListBy(20);
		}
		((EditText) rows.findViewById(R.id.comment_edit)).setText("请包好");
		for (int i = 0; i < 40; i++) {
			rows.scrollListBy(20); // the first seller's box scrolls off and comes back for the second
		}
		// The box now on screen belongs to the second seller; empty text shows the first seller's
		// comment did not follow the recycled view.
		EditText box = rows.findViewById(R.id.comment_edit);
		assertEquals("", box.getText().toString());
		box.setText("周末送");
		WeShopOrderCartView view = find(root(cart), WeShopOrderCartView.class, 0);
		Field kept = SellerComment.class.getDeclaredField("comment");
		kept.setAccessible(true);
		// Each seller keeps its own comment in sellerComments, in the order the sellers were
		// added.
		assertEquals("请包好", kept.get(view.sellerComments.get(0)));
		assertEquals("周末送", kept.get(view.sellerComments.get(1)));
	}

	// ---- rules ----

	@Test
	public void aReceiverOutOfDeliveryShowsItAndPickingTheSameAgainAsksNothing() throws Exception {
		BaseActivity cart = cart();
		// Row 2 is the third receiver, whose phone is 13900000003 and whose area the seller does
		// not deliver to.
		pick(cart, "收货人： 张三  景德镇市珠山区陶瓷路1号", 2);
		waitFor(() -> screen(cart).contains("13900000003\n") && screen(cart).contains("运费：该地区不配送\n"));
		// the seller now delivers there, but the same receiver again sends no request
		StandInServer.list("sellers").get(0).put("noDelivery", List.of());
		pick(cart, "收货人： 李四  拉萨市城关区北京路3号", 2);
		// Gives any request the pick might start time to answer before the looper is idled and the
		// screen checked.
		Thread.sleep(300);
		waitFor(() -> true);
		assertTrue(screen(cart).contains("运费：该地区不配送\n"));
		// Row 0, the first receiver, does trigger a request and shows the same-city fee of 5.00.
		pick(cart, "收货人： 李四  拉萨市城关区北京路3号", 0);
		waitFor(() -> screen(cart).contains("运费：¥5.00\n"));
	}

	@Test
	public void withoutReceiversSubmitAsksForAnAddressAndTheRowOpensTheAddPage() throws Exception {
		// alice has no receivers, so the fee line asks for an address instead of showing a number.
		storeLogin("alice", "alice123");
		add(2, 21, 1);
		BaseActivity cart = open(ActionHelper.ORDER_CART, "");
		waitFor(() -> screen(cart).contains("竹制杯垫"));
		assertTrue(screen(cart).contains("运费：请选择收货地址\n"));
		text(root(cart), "提交订单").performClick();
		assertEquals("请填写收货地址！", dialog());

		((View) text(root(cart), "请选择收货地址").getParent()).performClick();
		Intent add = shadowOf(cart).getNextStartedActivityForResult().intent;
		// The add-address page is opened as action type 211 and marked as the first address.
		assertEquals(211, ((ActionItem) add.getSerializableExtra("ActionItem")).actionType);
		assertTrue(add.getBooleanExtra("IsFirst", false));
	}

	@Test
	public void refusedPagesShowTheServersMessage() throws Exception {
		// Not logged in: the cart page shows the server's refusal as a dialog.
		open(ActionHelper.ORDER_CART, "");
		waitFor(() -> "请先登录".equals(dialog()));
		storeLogin("demo", "demo123");
		open(ActionHelper.ORDER_CART, "");
		waitFor(() -> "购物车是空的".equals(dialog()));
		// Four of SKU 12 is more than its stock, so the submit page is refused.
		open(ActionHelper.ORDER_SUBMIT, "?ItemID=1&SkuID=12&BuyCount=4");
		waitFor(() -> "库存不足".equals(dialog()));
	}
}
