/*
 * Robolectric tests of the grid, gallery and image-and-text grid lists. Each test loads page 1
 * with AppUtils.loadListInfo and starts BaseActivity with the ListInfo, ActionItem and InnerItem
 * extras. Tests find the list view in the decor view, then scroll, pull, tap and stop or start the
 * server, checking item counts, page numbers, the loading flag, dialogs and started intents. A tap
 * that opens content is checked through the next started intent's View extra and its ActionItem
 * id. The dialog helper skips ProgressDialog, so the loading dialog is never taken for an error or
 * choice dialog.
 */
package cn.ralrotra.client2481274;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import cn.ralrotra.client2481274.view.CListGalleryView;
import cn.ralrotra.client2481274.view.CListGridImgTxtView;
import cn.ralrotra.client2481274.view.CListGridView;
import server.StandInServer;
import unnamed.ActionItem;
import unnamed.ActionList;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.InnerItem;
import unnamed.ListInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grid and gallery lists (viewType 1 grid, 2 gallery, 3 grid of image and text), opened the way
 * ListLaunchTask opens them (it waits for [map-shake]): page 1 loaded, then BaseActivity started with its extras.
 */
public class GridsTest extends AppTest {
	private static ActionItem action(String sourceId, int viewType, String title) throws Exception {
		// Builds an ActionItem from JSON with actionType 1 and the given source, view type and
		// title.
		return new ActionItem(new JSONObject().put("actionType", 1).put("sourceId", sourceId).put("viewType", viewType).put("title", title));
	}

	private static BaseActivity open(ActionItem action, InnerItem inner) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Page 1 is loaded before the activity exists, so the view starts out with its first page.
		ListInfo info = AppUtils.loadListInfo(app, action, "", 1, 0, false);
		Intent intent = new Intent(app, BaseActivity.class).putExtra("ListInfo", info).putExtra("ActionItem", action).putExtra("InnerItem", inner);
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	private static InnerItem group(ActionItem... items) {
		ActionList list = new ActionList();
		list.items.addAll(Arrays.asList(items));
		// Wraps the actions as an InnerItem; the views show these actions as a row of group titles
		// above the list.
		return new InnerItem(true, list, null);
	}

	private static int bitmapWidth(View image) {
		// Gives -1 while the drawable is not yet a bitmap, so waits keep polling until the image
		// arrives.
		return ((ImageView) image).getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth() : -1;
	}

	private static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		// Down at y 20, move at y 170, up at y 320, 50 ms apart at x 50: a 300-pixel drag
		// downward.
		for (int i = 0; i < actions.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 50, 20 + 150 * i, 0));
		}
	}

	/** The next dialog shown after the previous one (not the loading dialog). */
	private static AlertDialog dialogAfter(AlertDialog previous) {
		// A null previous accepts any showing dialog; otherwise it must be a different dialog from
		// the one passed in.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static Intent started(BaseActivity activity) {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda store the intent it found.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	private static int startedContent(BaseActivity activity) {
		Intent next = started(activity);
		assertEquals("ContentShowView", next.getStringExtra("View"));
		return ((ActionItem) next.getSerializableExtra("ActionItem")).actionId;
	}

	private static void scrollToEnd(AdapterView<?> list) {
		// Selecting the last item makes the grid ask for the next page.
		list.setSelection(list.getCount() - 1);
	}

	@Test
	public void gridShowsItsImagesLoadsPagesOnScrollRefreshesAndATapRunsTheAction() throws Exception {
		BaseActivity activity = open(action("photos", 1, ""), null);
		CListGridView view = find(activity.getWindow().getDecorView(), CListGridView.class);
		AdapterView<?> grid = CListGridView.getGridView(view);
		// Cells are a third of the screen width wide; the image URL carries that size as w and h,
		// and the loaded bitmap has that width.
		int size = activity.screenWidth / 3;
		assertEquals("图片\n精选图片\n", screen(activity));
		assertEquals(18, grid.getCount());
		View first = grid.getChildAt(0);
		assertTrue(((String) first.getTag()).endsWith("/images/photo1.png?w=" + size + "&h=" + size));
		waitFor(() -> bitmapWidth(first) == size);

		scrollToEnd(grid);
		// Page 2 adds 6 items to the first 18; the pull below is sent only after the grid is back
		// at its top, and the refresh returns it to 18 items and page 1.
		waitFor(() -> grid.getCount() == 24 && !CListGridView.isLoading(view));
		assertEquals(2, CListGridView.getPage(view));
		grid.setSelection(0);
		waitFor(() -> grid.getFirstVisiblePosition() == 0);
		pull(view);
		waitFor(() -> grid.getCount() == 18 && !CListGridView.isLoading(view));
		assertEquals(1, CListGridView.getPage(view));

		grid.getChildAt(1).performClick();
		// The second cell opens content with action id 1.
		assertEquals(1, startedContent(activity));
	}

	@Test
	public void aFailedGridPageOffersRetryAndExit() throws Exception {
		BaseActivity activity = open(action("photos", 1, ""), null);
		CListGridView view = find(activity.getWindow().getDecorView(), CListGridView.class);
		AdapterView<?> grid = CListGridView.getGridView(view);
		StandInServer.stop();
		scrollToEnd(grid);
		// Scrolling with the server down fails page 2; the dialog's positive button, pressed after
		// restart, loads it.
		AlertDialog dialog = dialogAfter(null);
		assertEquals("提示", shadowOf(dialog).getTitle());
		StandInServer.start();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> grid.getCount() == 24);

		// a failed refresh too; cancel leaves the list
		grid.setSelection(0);
		waitFor(() -> grid.getFirstVisiblePosition() == 0);
		StandInServer.stop();
		pull(view);
		AlertDialog second = dialogAfter(dialog);
		StandInServer.start();
		// The negative button of the failed-refresh dialog finishes the activity.
		second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(activity::isFinishing);
	}

	@Test
	public void aGridOfCategoriesLoadsTheTappedCategoryInPlace() throws Exception {
		BaseActivity activity = open(action("albums", 1, ""), null);
		AdapterView<?> grid = CListGridView.getGridView(find(activity.getWindow().getDecorView(), CListGridView.class));
		// The albums source lists two category cells; tapping one loads its 18 images into the
		// same grid with the title unchanged.
		assertEquals(2, grid.getCount());
		grid.getChildAt(0).performClick();
		waitFor(() -> grid.getCount() == 18);
		assertEquals("图片\n精选图片\n", screen(activity));
		grid.getChildAt(0).performClick();
		assertEquals(2, startedContent(activity));
	}

	@Test
	public void aRefusedGridPageOffersTheStatusActionsAndRetry() throws Exception {
		storeLogin("demo", "demo123");
		// The stored login string is saved and then cleared after opening, so the refresh is
		// refused with a login status.
		String loginStr = AppConfig.loginStr;
		BaseActivity activity = open(action("members", 1, ""), null);
		CListGridView view = find(activity.getWindow().getDecorView(), CListGridView.class);
		AppConfig.loginStr = "";
		pull(view);
		AlertDialog dialog = dialogAfter(null);
		assertEquals("请先登录", shadowOf(dialog).getTitle());
		// The refusal dialog lists the status action first and retry last; the loading flag is
		// already false while it shows.
		assertEquals(Arrays.asList("看看新闻", "重试"), Arrays.stream(shadowOf(dialog).getItems()).map(Object::toString).toList());
		assertFalse(CListGridView.isLoading(view));
		shadowOf(dialog).clickOnItem(0);
		// The status action starts an activity that carries a ModulePage extra.
		assertTrue(started(activity).hasExtra("ModulePage"));

		AppConfig.loginStr = loginStr;
		// With the login string restored, retry succeeds and the grid holds one item.
		shadowOf(dialog).clickOnItem(1);
		waitFor(() -> CListGridView.getListInfo(view).status.success && CListGridView.getGridView(view).getCount() == 1);
	}

	@Test
	public void imageTextGridShowsTextItemsAndImagesAndTapsOpenThem() throws Exception {
		BaseActivity activity = open(action("brands", 3, "品牌"), group(action("brands", 3, "品牌"), action("brands-audio", 3, "耳机")));
		CListGridImgTxtView view = find(activity.getWindow().getDecorView(), CListGridImgTxtView.class);
		AdapterView<?> grid = find(view, android.widget.GridView.class);
		// The screen shows the list title, then each group title.
		assertEquals("品牌\n品牌\n耳机\n", screen(activity));
		assertEquals(2, grid.getCount());
		int size = activity.screenWidth / 3;
		waitFor(() -> bitmapWidth(grid.getChildAt(1)) == size);

		// Tapping a text item loads its level into the same grid (3 items) and changes the title.
		grid.getChildAt(0).performClick();
		waitFor(() -> grid.getCount() == 3);
		assertEquals("手机品牌\n品牌\n耳机\n", screen(activity));

		// The second group title is the first TextView under the second child of the view's first
		// child.
		TextView audio = (TextView) find(((ViewGroup) view.getChildAt(0)).getChildAt(1), TextView.class);
		audio.performClick();
		waitFor(() -> grid.getCount() == 1);
		assertEquals("耳机品牌\n品牌\n耳机\n", screen(activity));
		// After its tap, the chosen group title takes the list_text_selected colour.
		assertEquals(activity.getResources().getColor(R.color.list_text_selected), audio.getCurrentTextColor());
	}

	@Test
	public void galleryShowsBannersAndCategoriesAndTapsOpenActionsTheirDialogOrACategory() throws Exception {
		BaseActivity activity = open(action("shop", 2, ""), null);
		CListGalleryView view = find(activity.getWindow().getDecorView(), CListGalleryView.class);
		ListView banners = CListGalleryView.getBannerList(view);
		// Banners show name, price and original price; the original price is struck through.
		assertEquals("商城\n平板电脑\n¥1999.00\n¥2499\n耳机\n无线\n", screen(activity));
		TextView original = (TextView) banners.getChildAt(0).findViewById(R.id.banner_original_price);
		assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(2, CListGalleryView.getGallery(view).getCount());
		// Selecting index 2 brings the third banner onto the screen.
		banners.setSelection(2);
		waitFor(() -> screen(activity).endsWith("耳机\n无线\n音箱\n¥299.00\n"));

		// A banner with one action opens its content; the second banner has several, so a dialog
		// lists them and item 0 opens content id 1.
		banners.performItemClick(banners.getChildAt(0), 0, 0);
		assertEquals(2, startedContent(activity));
		banners.performItemClick(banners.getChildAt(1), 1, 1);
		AlertDialog actions = dialogAfter(null);
		assertEquals(Arrays.asList("公司简介", "新品发布"), Arrays.stream(shadowOf(actions).getItems()).map(Object::toString).toList());
		shadowOf(actions).clickOnItem(0);
		assertEquals(1, startedContent(activity));

		// Tapping a gallery category loads it into the page, while the gallery keeps its 2
		// entries.
		CListGalleryView.getGallery(view).getChildAt(1).performClick();
		waitFor(() -> screen(activity).contains("台灯"));
		assertEquals("家居\n台灯\n家居\n", screen(activity));
		assertEquals(2, CListGalleryView.getGallery(view).getCount());
	}

	@Test
	public void aGalleryLoadErrorOffersRetryAndClose() throws Exception {
		BaseActivity activity = open(action("shop", 2, ""), null);
		View image = CListGalleryView.getGallery(find(activity.getWindow().getDecorView(), CListGalleryView.class)).getChildAt(0);
		// A failed category load shows a dialog: positive retries after restart, negative finishes
		// the activity.
		StandInServer.stop();
		image.performClick();
		AlertDialog dialog = dialogAfter(null);
		assertEquals("提示", shadowOf(dialog).getTitle());
		StandInServer.start();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> screen(activity).contains("相机"));

		StandInServer.stop();
		image.performClick();
		AlertDialog second = dialogAfter(dialog);
		StandInServer.start();
		second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(activity::isFinishing);
	}

	@Test
	public void scrolledCategoryRowsShowOnlyTheirOwnIcon() throws Exception {
		ActionItem[] actions = new ActionItem[30];
		for (int i = 0; i < actions.length; i++) {
			actions[i] = action("shop", 2, "分类" + i);
			// The first 10 categories get type 10 and show the state icon; the rest get type 0.
			actions[i].type = i < 10 ? 10 : 0;
		}
		BaseActivity activity = open(actions[0], group(actions));
		ListView categories = find(find(activity.getWindow().getDecorView(), CListGalleryView.class), ListView.class);
		categories.setSelection(29);
		waitFor(() -> categories.getLastVisiblePosition() == 29);
		for (int i = 0; i < categories.getChildCount(); i++) {
			ImageView icon = (ImageView) categories.getChildAt(i).findViewById(R.id.item_state_icon);
			// After scrolling to the end, each visible row must show an icon only when its
			// position is below 10, so a reused row must not keep an icon it showed earlier.
			assertEquals(categories.getFirstVisiblePosition() + i < 10, icon.getDrawable() != null);
		}
	}

	@Test
	public void choosingAGroupActionReloadsTheWholeGallery() throws Exception {
		BaseActivity activity = open(action("shop", 2, "商城"), group(action("shop", 2, "商城"), action("shop-digital", 2, "数码")));
		CListGalleryView view = find(activity.getWindow().getDecorView(), CListGalleryView.class);
		TextView digital = (TextView) find(((ViewGroup) view.getChildAt(0)).getChildAt(1), TextView.class);
		// Choosing the second group action reloads the whole view for shop-digital: the gallery is
		// GONE and the selected index becomes 1.
		digital.performClick();
		waitFor(() -> screen(activity).contains("相机"));
		assertEquals("数码\n商城\n数码\n相机\n数码\n", screen(activity));
		assertEquals(View.GONE, CListGalleryView.getGallery(view).getVisibility());
		assertEquals(1, CListGalleryView.getSelectedIndex(view));
	}
}
