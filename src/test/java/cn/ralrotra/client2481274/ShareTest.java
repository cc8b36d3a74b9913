/*
 * Drives ShareActivity under Robolectric with extras like those a product or content page sends,
 * and picks a share target by clicking its list row. Each test then checks the record
 * StandInServer keeps under "shares" and what the screen does. Success finishes the activity and
 * starts a BaseActivity carrying the share type. Refusals, a missing app and a refused connection
 * leave the activity open, with a message dialog and no loading dialog.
 */
package cn.ralrotra.client2481274;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.StandInServer;
import unnamed.ActionEntry;
import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppTest {
	/**
	 * Product action whose type, id and source id feed the stored item key: 5, 12 and p12 are
	 * expected back as 5_12_p12_.
	 */
	private static ActionItem product() {
		ActionItem action = new ActionItem();
		action.actionType = 5;
		action.actionId = 12;
		action.sourceId = "p12";
		action.title = "无线耳机";
		return action;
	}

	/** Opens ShareActivity with the extras that a product page's share button (ProductShareClickListener) puts. */
	private static ShareActivity openFromProduct(ActionItem action) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
		intent.putExtra("Title", action.title);
		intent.putExtra("ImageURL", "http://127.0.0.1:8724/images/p12.png");
		intent.putExtra("Description", "description");
		intent.putExtra("ActionItem", action);
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	/** Chooses the share target at the position, as a tap on the list does. */
	private static void choose(ShareActivity activity, int position) {
		// The target list is the first child of the content layout. The clicked view is built by
		// the list's own adapter, so the click listener gets a real row, and the id passed is just
		// the position.
		ListView list = (ListView) activity.contentLayout.getChildAt(0);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> shares() {
		// Share records kept by StandInServer under "shares", with ArrayList::new handed over as
		// the supplier for that state.
		return StandInServer.state("shares", java.util.ArrayList::new);
	}

	private static String waitForMessage() {
		// ProgressDialog is an AlertDialog, so the loading dialog also counts as the latest alert
		// dialog. Waiting until the latest one is something else skips it and returns the message
		// dialog's text.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static boolean loadingShown() {
		// Looks through every dialog Robolectric saw shown and reports whether any ProgressDialog
		// is still on screen.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog && dialog.isShowing()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void shareFromAProductPageIsStoredAndShowsSuccess() throws Exception {
		// A stored login makes the record carry the user name; the content-page case has none and
		// expects an empty user.
		storeLogin("demo", "demo123");
		ShareActivity activity = openFromProduct(product());
		assertTrue(screen(activity).contains("分享到\n微信好友\n微信朋友圈\n新浪微博\n"));

		// Position 2 is the third listed target; both the stored record and the next intent expect
		// share type 3 for it.
		choose(activity, 2);
		waitFor(activity::isFinishing);

		Map<String, Object> share = shares().get(0);
		assertEquals("5_12_p12_", share.get("item"));
		assertEquals("无线耳机", share.get("title"));
		assertEquals(3, share.get("type"));
		assertEquals("http://127.0.0.1:8724/images/p12.png", share.get("image"));
		assertEquals("description", share.get("description"));
		assertEquals("demo", share.get("user"));

		// On success a BaseActivity is started with the share type both as an extra and as the
		// type of the ActionItem passed on; that page is then built to check its success text.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("ShareType", 0));
		assertEquals(3, ((ActionItem) next.getSerializableExtra("ActionItem")).type);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
		assertTrue(screen(page).contains("分享成功"));
	}

	@Test
	public void weChatTargetsWithoutTheAppShowTheMessageAndSendNothing() {
		ShareActivity activity = openFromProduct(product());
		// Positions 0 and 1 are the two targets that need the app; each shows the same message and
		// its positive button is clicked.
		for (int position = 0; position < 2; position++) {
			choose(activity, position);
			assertEquals("您还没有安装微信", waitForMessage());
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Resetting drops the dialog just handled, so the next pass waits for a new message
			// instead of reading the old one.
			ShadowAlertDialog.reset();
		}
		assertFalse(loadingShown());
		assertFalse(activity.isFinishing());
		assertTrue(shares().isEmpty());
	}

	@Test
	public void shareFromAContentPageSendsNoImageOrDescription() {
		ActionItem content = new ActionItem();
		content.actionType = 3;
		content.actionId = 2;
		// ShareClickListener puts only the action and the group's title
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
		intent.putExtra("ActionItem", content);
		intent.putExtra("Title", "新品发布");
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

		choose(activity, 2);
		waitFor(activity::isFinishing);

		Map<String, Object> share = shares().get(0);
		// No source id is put, so its slot in the key stays empty: 3 and 2 give 3_2__.
		assertEquals("3_2__", share.get("item"));
		assertEquals("新品发布", share.get("title"));
		// Without image and description extras the record holds empty strings, not nulls.
		assertEquals("", share.get("image"));
		assertEquals("", share.get("description"));
		assertEquals("", share.get("user"));
	}

	@Test
	public void refusalShowsTheServersMessageAndLetsTheUserChooseAgain() {
		ActionItem nothing = new ActionItem();
		// An action with only a title, and default type and id, is refused by StandInServer with
		// its own message.
		nothing.title = "空";
		ShareActivity activity = openFromProduct(nothing);

		choose(activity, 2);
		assertEquals("没有要分享的内容", waitForMessage());
		assertFalse(loadingShown());
		assertFalse(activity.isFinishing());
		// After a refusal the activity is no longer busy, so another target can be chosen; the
		// action entry keeps the failed status.
		assertFalse(ShareActivity.isBusy(activity));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(shares().isEmpty());
		assertFalse(ShareActivity.getActionEntry(activity).status.success);
	}

	@Test
	public void unreachableServerShowsTheErrorAndStaysOpen() {
		ShareActivity activity = openFromProduct(product());
		// The server stops after the screen is built, so only the upload started by choosing a
		// target meets the refused connection.
		StandInServer.stop();

		choose(activity, 2);
		String message = waitForMessage();
		assertTrue(message, message.contains("Connection refused") || message.contains("connect"));
		assertFalse(loadingShown());
		assertFalse(activity.isFinishing());
		assertFalse(ShareActivity.isBusy(activity));
	}
}
