/*
 * Robolectric tests of the after-sale screens: order list, order detail, dispute, evaluation with
 * photo upload, comments and message history, all talking to a server the tests can stop. Each
 * screen is opened through ActionHelper.runAction from a blank BaseActivity, and the intents it
 * starts are followed by building those activities by hand and passing results back with
 * returnResult. Photos come from the Photos provider registered under the media authority and
 * filled by photos(n). Many views are found by type and visible text through find.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.HttpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders, their detail, disputes, evaluations with photos, comments and messages (stand-in server, photos from a test media provider). */
public class AfterSaleTest extends AppTest {
	/** The device's pictures: the files of photos(n), all in the album "Camera". */
	public static class Photos extends ContentProvider {
		/**
		 * Shared across tests; photos(n) clears and refills it before registering the provider.
		 */
		static final List<File> files = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < files.size(); i++) {
				// A selection starting with _id keeps only the row whose 1-based id equals
				// args[0], so "1" gives photo1.png; any other selection returns every file.
				if (selection != null && selection.startsWith("_id") && !args[0].equals(String.valueOf(i + 1))) continue;
				Object[] row = new Object[projection.length];
				for (int k = 0; k < projection.length; k++) {
					String c = projection[k];
					// _id gives the 1-based index, _data the path, _display_name the file name,
					// bucket_id "1" and any other column "Camera", so every photo sits in one
					// album.
					row[k] = c.equals("_id") ? i + 1 : c.equals("_data") ? files.get(i).getPath() : c.equals("_display_name") ? files.get(i).getName()
							: c.equals("bucket_id") ? "1" : "Camera";
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Writes n blank 40 by 30 PNGs, photo1.png upwards, into a new temp directory, then registers
	 * Photos under the media authority.
	 */
	private static void photos(int n) throws Exception {
		File dir = Files.createTempDirectory("photos").toFile();
		Photos.files.clear();
		for (int i = 1; i <= n; i++) {
			File f = new File(dir, "photo" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			Photos.files.add(f);
		}
		Robolectric.setupContentProvider(Photos.class, "media");
	}

	private static ActionItem action(int type, String title, String url) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.title = title;
		// MY_ORDERS and MESSAGE_HISTORY take the argument as actionParam, every other type as url;
		// so "FilterType=0" for MY_ORDERS lands in actionParam.
		if (type == ActionHelper.MY_ORDERS || type == ActionHelper.MESSAGE_HISTORY) item.actionParam = url; else item.url = url;
		return item;
	}

	/** Opens the action as the app does from a page (an empty BaseActivity), and starts the page it sends. */
	private static ActivityController<? extends Activity> open(int type, String title, String url) throws Exception {
		// runAction only needs an activity to start from; the screen it sends is read back with
		// getNextStartedActivity and built by start.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionHelper.runAction(host, action(type, title, url), null);
		return start(shadowOf(host).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		// Builds the class named in the intent's component with that intent and runs setup, so the
		// page sees the intent's extras.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
	}

	/** Starts the page that the activity sent last. */
	private static Activity next(Activity from) throws Exception {
		return start(shadowOf(from).getNextStartedActivity()).get();
	}

	/** Hands the finished page's result to the page that opened it for a result, as Android does. */
	private static void returnResult(Activity to, Activity page) {
		// Activities built with buildActivity are not linked, so the opener gets the page's
		// request intent, result code and data only through this call.
		shadowOf(to).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
	}

	/** The first visible view of the type (with the text, when given) under the root. */
	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View root, Class<T> type, String text) {
		// Pre-order depth-first search; visibility is checked per node only, so children of a
		// hidden group are still searched. A non-null text needs type to be a TextView or
		// subclass, because of the cast.
		if (root.getVisibility() == View.VISIBLE && type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
			return (T) root;
		}
		// The instanceof test in the loop condition stops the search at leaf views.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type, text);
			if (found != null) return found;
		}
		return null;
	}

	static void click(Activity a, String text) {
		// Waits until the text is visible in the window, then clicks it and runs the main looper's
		// pending tasks so the click takes effect.
		waitFor(() -> find(a.getWindow().getDecorView(), TextView.class, text) != null);
		find(a.getWindow().getDecorView(), TextView.class, text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static EditText input(Activity a) {
		return find(a.getWindow().getDecorView(), EditText.class, null);
	}

	private static String toast() {
		// Returns "" instead of null when no toast was shown, so equals and startsWith can be
		// called on it.
		return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
	}

	/** Picks the photos at the positions in the picker that the evaluation opens, and hands them back. */
	private static void pickPhotos(Activity evaluation, int... positions) throws Exception {
		click(evaluation, "选择图片");
		// peek does not remove the intent, so next(evaluation) still finds it to start the picker.
		Intent sent = shadowOf(evaluation).peekNextStartedActivityForResult().intent;
		assertEquals(ActionHelper.PHOTO_PICK, ((ActionItem) sent.getSerializableExtra("ActionItem")).actionType);
		Activity picker = next(evaluation);
		ListView list = find(picker.getWindow().getDecorView(), ListView.class, null);
		// Clicks each given picker row in order before confirming.
		for (int p : positions) shadowOf(list).performItemClick(p);
		click(picker, "确定");
		assertTrue(picker.isFinishing());
		// Only after this hand-over does the evaluation learn which photos were picked.
		returnResult(evaluation, picker);
	}

	@Test
	public void myOrdersShowAndConfirmingReceiptFinishesTheOrderOnTheServer() throws Exception {
		storeLogin("demo", "demo123");
		ActivityController<? extends Activity> orders = open(ActionHelper.MY_ORDERS, "我的订单", "FilterType=0");
		waitFor(() -> screen(orders.get()).contains("手工陶瓷杯"));
		String s = screen(orders.get());
		assertTrue(s, s.contains("已发货") && s.contains("合计：¥198.00") && s.contains("棉麻围巾") && s.contains("交易完成"));

		click(orders.get(), "确认收货");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认已经收到货物了吗？", shadowOf(ask).getMessage().toString());
		// Confirming receipt starts the evaluation screen for a result instead of finishing the
		// order directly.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the list's confirm action gets the order's item and id
		ActionItem sent = (ActionItem) shadowOf(orders.get()).peekNextStartedActivityForResult().intent.getSerializableExtra("ActionItem");
		assertEquals(ActionHelper.EVALUATION, sent.actionType);
		// The url carries item 5 and order 1001, each prefixed with &.
		assertEquals("&itemid=5&OID=1001", sent.url);
		Activity evaluation = next(orders.get());
		input(evaluation).setText("收到了，很满意");
		click(evaluation, "提交");
		waitFor(evaluation::isFinishing);
		assertEquals("评价成功", toast());

		// The list is refreshed by pausing and resuming it, not by reopening.
		orders.pause().resume();
		waitFor(() -> !screen(orders.get()).contains("已发货"));
		assertFalse(screen(orders.get()).contains("确认收货"));
	}

	@Test
	public void orderDetailLoadsOpensItsActionsAndRefreshesAfterADispute() throws Exception {
		storeLogin("demo", "demo123");
		// opened from my orders, which shows the order's new state on return
		ActivityController<? extends Activity> orders = open(ActionHelper.MY_ORDERS, "我的订单", "FilterType=0");
		waitFor(() -> screen(orders.get()).contains("确认收货"));
		shadowOf(find(orders.get().getWindow().getDecorView(), ListView.class, null)).performItemClick(0);
		Activity detail = next(orders.get());
		waitFor(() -> screen(detail).contains("订单号：1001（已发货）"));
		assertTrue(screen(detail).contains("手工陶瓷杯  ¥99.00 × 2"));

		click(detail, "申请维权");
		Activity argue = next(detail);
		assertTrue(argue instanceof WeShopArgueActivity);
		input(argue).setText("杯子有裂纹");
		click(argue, "提交");
		waitFor(argue::isFinishing);
		// The dispute page finishes with result code 60235, and returnResult hands it to the
		// detail page, which then shows the disputed state.
		assertEquals(60235, shadowOf(argue).getResultCode());
		returnResult(detail, argue);
		waitFor(() -> screen(detail).contains("订单号：1001（维权中）"));
		assertFalse(screen(detail).contains("申请维权"));
		orders.pause().resume();
		waitFor(() -> screen(orders.get()).contains("维权中"));
		assertFalse(screen(orders.get()).contains("确认收货"));
		// my orders in dispute (FilterType=3, as the product page opens them) list that order only
		Activity disputes = open(ActionHelper.MY_ORDERS, "我的订单", "FilterType=3").get();
		waitFor(() -> screen(disputes).contains("维权中"));
		assertFalse(screen(disputes).contains("棉麻围巾"));

		// Contacting the seller starts a message history action whose actionParam names user 2.
		click(detail, "联系卖家");
		ActionItem sent = (ActionItem) shadowOf(detail).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals(ActionHelper.MESSAGE_HISTORY, sent.actionType);
		assertEquals("toUID=2", sent.actionParam);
	}

	@Test
	public void orderDetailShowsTheServersRefusal() throws Exception {
		// Without a stored login the detail shows the server's log-in prompt; with one, an unknown
		// order id shows the not-found text and no order number.
		Activity anonymous = open(ActionHelper.ORDER_DETAIL, "订单详情", "OID=1001").get();
		waitFor(() -> screen(anonymous).contains("请先登录"));
		storeLogin("demo", "demo123");
		Activity unknown = open(ActionHelper.ORDER_DETAIL, "订单详情", "OID=9999").get();
		waitFor(() -> screen(unknown).contains("订单不存在"));
		assertFalse(screen(unknown).contains("订单号"));
	}

	@Test
	public void disputeWithoutReasonOrNetworkShowsWhyAndCloseLeaves() throws Exception {
		storeLogin("demo", "demo123");
		Activity argue = open(ActionHelper.ARGUE, "申请维权", "OID=1001").get();
		click(argue, "提交");
		// An empty reason gets a toast asking for one and the page stays open.
		waitFor(() -> toast().equals("请填写维权理由"));
		assertFalse(argue.isFinishing());
		StandInServer.stop(); // no network: the loading closes and says so
		input(argue).setText("杯子有裂纹");
		click(argue, "提交");
		waitFor(() -> toast().startsWith("网络错误："));
		// After the network error the latest dialog must be closed and the page still open for
		// another try.
		assertFalse(ShadowDialog.getLatestDialog().isShowing() || argue.isFinishing());
		click(argue, "关闭");
		assertTrue(argue.isFinishing());
		// Closing leaves RESULT_CANCELED, unlike the 60235 of a successful submit.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(argue).getResultCode());
	}

	@Test
	public void evaluationCountsCharactersUploadsPhotosAndSubmitsThem() throws Exception {
		storeLogin("demo", "demo123");
		photos(2);
		Activity evaluation = open(ActionHelper.EVALUATION, "评价", "OID=1001&itemid=5").get();
		input(evaluation).setText("很好用的杯子");
		// Six typed characters leave 134, so the counter counts down from 140.
		assertTrue(screen(evaluation).contains("还可以输入134字"));

		// The thread count before picking is the baseline the later wait compares against.
		long threads = threads("pool-");
		pickPhotos(evaluation, 0, 1);
		ViewGroup grid = evaluation.findViewById(R.id.photo_gridview);
		// Waits until the grid is visible with three children and no percent progress text
		// remains, that is both uploads done.
		waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 3 && !screen(evaluation).contains("%"));
		waitFor(() -> threads("pool-") == threads); // the uploads' threads end with them
		// photos without text: the evaluation gets the default text
		input(evaluation).setText("");
		click(evaluation, "提交");
		waitFor(evaluation::isFinishing);
		assertEquals(60235, shadowOf(evaluation).getResultCode());
		// Reads user 2's comment list from the server to check the stored evaluation: the default
		// text and both uploaded files.
		String comments = HttpHelper.request(evaluation, AppConfig.getBaseUrl(evaluation, "/weshop/comment/WsCommentList.aspx?UID=2"), 0, false, true);
		assertTrue(comments, comments.contains("\"content\":\"用户晒图\"") && comments.contains("upload1.png") && comments.contains("upload2.png"));
	}

	@Test
	public void failedUploadShowsAndItsPhotoCanBeDeletedAndNothingToSubmitIsRefused() throws Exception {
		photos(1); // not logged in: the picture host refuses the upload
		Activity evaluation = open(ActionHelper.EVALUATION, "评价", "OID=1001&itemid=5").get();
		click(evaluation, "提交");
		// With no text and no photos the submit is refused with a toast, read without waiting.
		assertEquals("请填写评价内容", toast());

		pickPhotos(evaluation, 0);
		// A failed upload shows the delete button and leaves the progress at 0%.
		waitFor(() -> evaluation.findViewById(R.id.evaluate_photo_delete) != null
				&& evaluation.findViewById(R.id.evaluate_photo_delete).getVisibility() == View.VISIBLE);
		assertTrue(screen(evaluation).contains("0%"));
		evaluation.findViewById(R.id.evaluate_photo_delete).performClick();
		// Deleting the only photo hides the grid and brings back the pick-photo button.
		assertEquals(View.GONE, evaluation.findViewById(R.id.photo_gridview).getVisibility());
		assertTrue(screen(evaluation).contains("选择图片"));
	}

	@Test
	public void evaluatingAFinishedOrderShowsTheServersMessage() throws Exception {
		storeLogin("demo", "demo123");
		// Order 1002 is already finished, so the server refuses and its message appears in an
		// alert dialog while the page stays open.
		Activity evaluation = open(ActionHelper.EVALUATION, "评价", "OID=1002&itemid=7").get();
		input(evaluation).setText("再评一次");
		click(evaluation, "提交");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("该订单不能确认收货", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(evaluation.isFinishing());
	}

	@Test
	public void commentsShowAndCanBeRepliedToAndRemoved() throws Exception {
		storeLogin("demo", "demo123");
		Activity comments = open(ActionHelper.COMMENTS, "评价", "UID=2").get();
		waitFor(() -> screen(comments).contains("围巾很舒服，颜色也好看"));
		assertTrue(screen(comments).contains("谢谢支持，欢迎再来！"));

		ListView list = find(comments.getWindow().getDecorView(), ListView.class, null);
		find(list.getChildAt(0), TextView.class, "回复").performClick();
		// Reply fills the input with the commenter's name between an at sign and a colon; appended
		// text becomes the reply body.
		assertEquals("@alice:", input(comments).getText().toString());
		input(comments).append("不客气");
		click(comments, "发送");
		waitFor(() -> input(comments).length() == 0 && screen(comments).contains("@alice:不客气"));

		// the new reply is the user's own: a long press removes it, fading out
		View own = list.getChildAt(0);
		// The new reply sits at row 0, and performLongClick returns true because a handler
		// consumes the press.
		assertTrue(find(own, TextView.class, "@alice:不客气") != null && own.performLongClick());
		waitFor(() -> {
			// Each wait step advances the main looper by 100 ms so the fade-out can finish and the
			// row disappears.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return !screen(comments).contains("不客气");
		});
		View sellers = list.getChildAt(0); // the seller's comment is not the user's to remove
		assertTrue(find(sellers, TextView.class, "谢谢支持，欢迎再来！") != null);
		// A long press on another user's comment is not handled, so performLongClick returns
		// false.
		assertFalse(sellers.performLongClick());
	}

	@Test
	public void messageHistoryShowsTheMessagesWithTheUser() throws Exception {
		storeLogin("demo", "demo123");
		Activity messages = open(ActionHelper.MESSAGE_HISTORY, "联系卖家", "toUID=2").get();
		waitFor(() -> screen(messages).contains("请问什么时候发货？"));
		// Each message shows the sender and time on one line and its text on the next.
		assertTrue(screen(messages).contains("alice  2024-05-01 11:02\n今天下午就发，顺丰快递"));
	}
}
