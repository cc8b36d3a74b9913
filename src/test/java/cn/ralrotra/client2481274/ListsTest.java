/*
 * Exercises the list screens that BaseActivity builds from a ListInfo. open() loads page 1
 * synchronously with AppUtils.loadListInfo and passes it, along with the action's fields, as
 * intent extras. Tests find the CListView or CListFullView in the decor view, then scroll, pull
 * and tap rows while waitFor polls for the asynchronous page loads. StandInServer is stopped
 * around a scroll to make a load fail and started again before a retry, and one test edits the
 * server's list data in place. Screen text from AppTest's screen() is compared line by line.
 */
package cn.ralrotra.client2481274;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import cn.ralrotra.client2481274.view.CListFullView;
import cn.ralrotra.client2481274.view.CListView;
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
 * The list pages (CListView, CListFullView), opened the way ListLaunchTask opens them (it waits for the
 * views of [grids] and [map-shake]): page 1 loaded first, then BaseActivity started with its extras.
 */
public class ListsTest extends AppTest {
	private static ActionItem action(String sourceId, int viewType) throws Exception {
		// Builds an action of actionType 1 for the given source. The tests use viewType 5 for a
		// CListView and 4 for a CListFullView.
		return new ActionItem(new JSONObject().put("actionType", 1).put("sourceId", sourceId).put("viewType", viewType));
	}

	private static BaseActivity open(ActionItem action, InnerItem inner) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Page 1 is loaded before the activity exists, so the first page is already in the
		// ListInfo extra and the first assertions need no wait.
		ListInfo info = AppUtils.loadListInfo(app, action, "", 1, 0, false);
		Intent intent = new Intent(app, BaseActivity.class).putExtra("ListInfo", info).putExtra("ActionItem", action)
				.putExtra("ZID", action.zid).putExtra("ActionID", action.actionId).putExtra("SourceID", action.sourceId)
				.putExtra("ActionParam", action.actionParam).putExtra("InnerItem", inner);
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** The list's visible row (or its view) that shows the text. */
	private static View row(ListView list, String text) {
		// Returns the list's child rather than the matched text view, so the caller can click the
		// whole row. Only rows currently laid out are searched.
		for (int i = 0; i < list.getChildCount(); i++) {
			View found = withText(list.getChildAt(i), text);
			if (found != null) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static View withText(View view, String text) {
		// The search is depth-first with exact text equality, and only visible TextViews match, so
		// a hidden button with the same text is skipped.
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void scrollToEnd(ListView list) {
		// Selecting the last adapter position scrolls to the end, which in these tests triggers
		// the next page load.
		list.setSelection(list.getCount() - 1);
	}

	/** A finger drag down by dy pixels over the view. */
	private static void pull(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			// The four events, 50 ms apart, sit at y = 20, 20+dy/2, 20+dy and 20+dy. For dy=300
			// that is 20, 170, 320, 320. For dy=30 the finger ends at 50.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 50, 20 + dy * Math.min(i, 2) / 2f, 0));
		}
	}

	private static AlertDialog dialogAfter(AlertDialog previous) {
		// Only a showing dialog other than previous is returned, so a dismissed earlier dialog is
		// never handed back. A null previous accepts any showing dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void aListActionOpensItsListAndAnEmptyListShowsTheError() throws Exception {
		BaseActivity home = Robolectric.setupActivity(BaseActivity.class);
		// For a source with items, runAction starts BaseActivity with a ListInfo carrying banner
		// items. For the empty source it shows an alert instead, and the wait skips the
		// ProgressDialog.
		unnamed.ActionHelper.runAction(home, action("news", 5), null);
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
		assertFalse(((ListInfo) opened.getSerializableExtra("ListInfo")).bannerItems.isEmpty());

		unnamed.ActionHelper.runAction(home, action("empty", 5), null);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		assertEquals("暂无内容", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void articleListShowsItsFirstPageAndScrollingLoadsPagesUntilTheLast() throws Exception {
		BaseActivity activity = open(action("news", 5), null);
		CListView view = find(activity.getWindow().getDecorView(), CListView.class);
		ListView list = CListView.getListView(view);
		assertTrue(screen(activity), screen(activity).startsWith("新闻\n首页\n今日要闻\n新闻 1\n2024-05-01\n"));
		// The first page holds 10 rows. Each scroll to the end adds a page: 20 rows, then 23 at
		// page 3, when the footer is hidden.
		assertEquals(10, list.getCount());

		scrollToEnd(list);
		waitFor(() -> list.getCount() == 20);
		scrollToEnd(list);
		waitFor(() -> list.getCount() == 23 && CListView.getFooterView(view).getVisibility() == View.GONE);
		assertEquals(3, CListView.getPage(view));

		// page 3 of 3: scrolling to the end asks for nothing more
		list.setSelection(0);
		// Scrolling back to the top and waiting for layout makes the next end scroll a fresh one.
		// The page stays 3, no load starts and the footer stays hidden.
		waitFor(() -> list.getFirstVisiblePosition() == 0);
		scrollToEnd(list);
		waitFor(() -> list.getLastVisiblePosition() == 22);
		assertEquals(3, CListView.getPage(view));
		assertFalse(CListView.isLoading(view));
		assertEquals(View.GONE, CListView.getFooterView(view).getVisibility());
		assertTrue(screen(activity).contains("新闻 23"));
	}

	@Test
	public void pullingDownAtTheTopReloadsTheFirstPageAndAShortPullDoesNot() throws Exception {
		BaseActivity activity = open(action("news", 5), null);
		CListView view = find(activity.getWindow().getDecorView(), CListView.class);
		ListView list = CListView.getListView(view);
		scrollToEnd(list);
		waitFor(() -> list.getCount() == 20);
		list.setSelection(0);
		waitFor(() -> list.getFirstVisiblePosition() == 0);

		// A 30-pixel pull leaves the 20 rows. A 300-pixel pull resets the list to page 1 and its
		// 10 rows.
		pull(view, 30);
		waitFor(() -> true);
		assertEquals(20, list.getCount());
		pull(view, 300);
		waitFor(() -> list.getCount() == 10);
		assertEquals(1, CListView.getPage(view));
		assertTrue(screen(activity).contains("新闻 1\n"));
	}

	@Test
	public void categoriesExpandAndATappedCategoryShowsItsItemsOrTheEmptyState() throws Exception {
		BaseActivity activity = open(action("categories", 5), null);
		CListView view = find(activity.getWindow().getDecorView(), CListView.class);
		ListView list = CListView.getListView(view);
		assertEquals("分类\n首页\n体育\n全部\n空分类\n点击加载更多\n", screen(activity));

		// Clicking the load-more row appends the next category, whose row then shows a >> button.
		row(list, "点击加载更多").performClick();
		waitFor(() -> screen(activity).contains("科技"));
		assertEquals("分类\n首页\n体育\n全部\n空分类\n科技\n>>\n", screen(activity));

		// Tapping a category row loads that category into the same view, its title included. A
		// 300-pixel pull then reloads that category, not the top list.
		row(list, "体育").performClick();
		waitFor(() -> screen(activity).contains("足球"));
		assertEquals("体育\n首页\n足球\n联赛\n篮球\n季后赛\n", screen(activity));
		// a reload stays in the category
		pull(view, 300);
		waitFor(() -> !CListView.isLoading(view) && CListView.getFooterView(view).getVisibility() == View.GONE);
		assertEquals("体育\n首页\n足球\n联赛\n篮球\n季后赛\n", screen(activity));

		// A fresh activity is opened because the first one now shows a category. Tapping the empty
		// category hides the ListView and shows the empty view.
		BaseActivity again = open(action("categories", 5), null);
		CListView emptied = find(again.getWindow().getDecorView(), CListView.class);
		row(CListView.getListView(emptied), "空分类").performClick();
		waitFor(() -> CListView.getEmptyView(emptied).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, CListView.getListView(emptied).getVisibility());
		assertEquals("空分类\n首页\n暂无内容\n", screen(again));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theLoadMoreRowShowsNoButtonOfTheRowItReuses() throws Exception {
		java.util.Map<String, Object> categories = StandInServer.list("lists").stream().filter(l -> l.get("id").equals("categories")).findFirst().get();
		java.util.List<Object> items = (java.util.List<Object>) categories.get("categoryItems");
		// Each pass inserts at the front the current element at index 2. Twenty copies, together
		// with pageSize 20, make the first page taller than the screen, so the list recycles rows.
		for (int i = 0; i < 20; i++) {
			items.add(0, items.get(2));
		}
		categories.put("pageSize", 20);
		ListView list = CListView.getListView(find(open(action("categories", 5), null).getWindow().getDecorView(), CListView.class));
		// With the server stopped, reaching the end cannot load more. It is started again before
		// the check.
		StandInServer.stop();
		// a finger's scroll, so rows that leave the top come back at the bottom
		waitFor(() -> {
			list.scrollListBy(100);
			return list.getLastVisiblePosition() == 20;
		});
		StandInServer.start();
		// The load-more row keeps ListActionButton hidden even when the view it reuses showed one.
		assertEquals(View.GONE, row(list, "点击加载更多").findViewById(R.id.ListActionButton).getVisibility());
	}

	@Test
	public void rowActionsRunAndOnlyDeleteActionsRemoveTheirRows() throws Exception {
		BaseActivity activity = open(action("mine", 5), null);
		CListView view = find(activity.getWindow().getDecorView(), CListView.class);
		ListView list = CListView.getListView(view);
		assertEquals("我的收藏\n首页\n收藏一\n删除\n收藏二\n删除\n", screen(activity));

		// tapping a row opens its first action (a module page) and keeps the row
		row(list, "收藏一").performClick();
		// The array lets the polling lambda hand back the intent it popped.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals("news", ((ActionItem) next[0].getSerializableExtra("ActionItem")).actionParam);
		assertTrue(next[0].hasExtra("ModulePage"));
		// A delete removes only its own row, so the count drops from 2 to 1, and the last delete
		// leaves the empty view.
		withText(row(list, "收藏一"), "删除").performClick();
		waitFor(() -> !screen(activity).contains("收藏一"));
		assertEquals(1, list.getCount());
		withText(row(list, "收藏二"), "删除").performClick();
		waitFor(() -> CListView.getEmptyView(view).getVisibility() == View.VISIBLE);
		assertEquals("我的收藏\n首页\n暂无内容\n", screen(activity));

		// a category of type 4 whose single action is of kind 1 goes when its button runs that action;
		// ">>" opens the first of several actions with all of them as its group
		BaseActivity categories = open(action("categories", 5), null);
		ListView categoryList = CListView.getListView(find(categories.getWindow().getDecorView(), CListView.class));
		row(categoryList, "点击加载更多").performClick();
		waitFor(() -> screen(categories).contains(">>"));
		withText(row(categoryList, "科技"), ">>").performClick();
		waitFor(() -> (next[0] = shadowOf(categories).getNextStartedActivity()) != null);
		// >> starts BaseActivity with an InnerItem holding both actions and with the ActionItem
		// titled after the category.
		assertEquals(2, ((InnerItem) next[0].getSerializableExtra("InnerItem")).actionList.items.size());
		assertEquals("科技", ((ActionItem) next[0].getSerializableExtra("ActionItem")).title);
		// The first category row's button runs its single action and removes only that row.
		withText(row(categoryList, "体育"), "全部").performClick();
		waitFor(() -> !screen(categories).contains("体育"));
		assertEquals("分类\n首页\n空分类\n科技\n>>\n", screen(categories));
	}

	@Test
	public void selectingAnActionOfTheGroupLoadsItsList() throws Exception {
		// A two-action group passed as the InnerItem puts a selector with both titles above the
		// items. The selected title uses colour cl_16 and the other uses cl_15.
		ActionList group = new ActionList();
		group.items.add(action("sport", 5));
		group.items.get(0).title = "体育";
		group.items.add(action("tech", 5));
		group.items.get(1).title = "科技";
		BaseActivity activity = open(group.items.get(0), new InnerItem(true, group, null));
		assertEquals("体育\n首页\n体育\n科技\n足球\n联赛\n篮球\n季后赛\n", screen(activity));
		// Here the CListView's child at index 1 holds the selector texts.
		View selections = find(activity.getWindow().getDecorView(), CListView.class).getChildAt(1);
		int selected = activity.getResources().getColor(R.color.cl_16), other = activity.getResources().getColor(R.color.cl_15);
		assertEquals(selected, ((TextView) withText(selections, "体育")).getCurrentTextColor());

		// Selecting the second action loads its list and swaps the two colours.
		withText(selections, "科技").performClick();
		waitFor(() -> screen(activity).contains("手机"));
		assertEquals("科技\n首页\n体育\n科技\n手机\n", screen(activity));
		assertEquals(selected, ((TextView) withText(selections, "科技")).getCurrentTextColor());
		assertEquals(other, ((TextView) withText(selections, "体育")).getCurrentTextColor());
	}

	@Test
	public void aFailedLoadShowsTheErrorDialogWhoseRetryLoadsAgainAndWhoseCloseFinishes() throws Exception {
		BaseActivity activity = open(action("news", 5), null);
		CListView view = find(activity.getWindow().getDecorView(), CListView.class);
		ListView list = CListView.getListView(view);

		// The failed page load shows the titled error dialog. Its positive button retries once the
		// server is back, giving 20 rows with the activity still open. Its negative button
		// finishes the activity and keeps the 20 rows.
		StandInServer.stop();
		scrollToEnd(list);
		AlertDialog dialog = dialogAfter(null);
		assertEquals("提示", shadowOf(dialog).getTitle());
		StandInServer.start();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getCount() == 20);
		assertFalse(activity.isFinishing());

		StandInServer.stop();
		scrollToEnd(list);
		AlertDialog second = dialogAfter(dialog);
		StandInServer.start();
		second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(activity::isFinishing);
		assertEquals(20, list.getCount());
	}

	@Test
	public void aRefusedArticleListShowsItsMessageAndAResultOfItsAction261ReloadsTheDefaultList() throws Exception {
		// AppTest's storeLogin sets a login so the members list loads. Clearing loginStr later
		// makes the reload refused.
		storeLogin("demo", "demo123");
		ActionItem members = action("members", 5);
		// The test gives the action type 261. With it, a result for request code 60234 below
		// switches the screen to the news list.
		members.type = 261;
		BaseActivity activity = open(members, null);
		CListView view = find(activity.getWindow().getDecorView(), CListView.class);
		assertTrue(screen(activity).contains("会员活动"));

		AppConfig.loginStr = "";
		// The refused reload shows its message both as a dialog and on screen in place of the
		// rows, and loading ends.
		pull(view, 300);
		AlertDialog dialog = dialogAfter(null);
		assertEquals("请先登录", shadowOf(dialog).getMessage());
		waitFor(() -> screen(activity).contains("请先登录") && !screen(activity).contains("会员活动"));
		assertFalse(CListView.isLoading(view));

		// a result for another request code changes nothing; one for ListLaunchTask's (60234) shows the default list
		shadowOf(activity).callOnActivityResult(1, 0, null);
		// Request code 1 with result 0 leaves the refusal message on screen.
		waitFor(() -> true);
		assertTrue(screen(activity).contains("请先登录"));
		shadowOf(activity).callOnActivityResult(60234, 0, null);
		waitFor(() -> screen(activity).contains("新闻 1"));
		assertTrue(screen(activity).contains("今日要闻\n新闻 1\n"));
	}

	@Test
	public void fullListPagesRefreshesAndItsErrorDialogRetriesOrFinishes() throws Exception {
		BaseActivity activity = open(action("full", 4), null);
		CListFullView view = find(activity.getWindow().getDecorView(), CListFullView.class);
		ListView list = CListFullView.getListView(view);
		assertTrue(screen(activity), screen(activity).startsWith("全部商品\n商品 1\n¥10\n商品 2\n"));
		// Here a page holds 8 rows. An end scroll brings 16, and a 300-pixel pull goes back to
		// page 1 with 8 rows, as in CListView.
		assertEquals(8, list.getCount());

		scrollToEnd(list);
		waitFor(() -> list.getCount() == 16);
		list.setSelection(0);
		waitFor(() -> list.getFirstVisiblePosition() == 0);
		pull(view, 300);
		waitFor(() -> list.getCount() == 8 && !CListFullView.isLoading(view));
		assertEquals(1, CListFullView.getCurrentPage(view));

		// Failure handling mirrors CListView: retry brings the second page back, and the negative
		// button finishes the activity.
		StandInServer.stop();
		scrollToEnd(list);
		AlertDialog dialog = dialogAfter(null);
		StandInServer.start();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getCount() == 16);

		StandInServer.stop();
		scrollToEnd(list);
		AlertDialog second = dialogAfter(dialog);
		StandInServer.start();
		second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(activity::isFinishing);
	}

	@Test
	public void aRefusedFullListOffersItsActionsAndItsMessageRowOrLoadMoreFetchAgain() throws Exception {
		storeLogin("demo", "demo123");
		// The stored loginStr is kept so it can be restored before the second fetch.
		String loginStr = AppConfig.loginStr;
		BaseActivity activity = open(action("members", 4), null);
		CListFullView view = find(activity.getWindow().getDecorView(), CListFullView.class);
		ListView list = CListFullView.getListView(view);
		assertTrue(screen(activity).contains("会员活动"));

		AppConfig.loginStr = "";
		pull(view, 300);
		AlertDialog dialog = dialogAfter(null);
		assertEquals("请先登录", shadowOf(dialog).getTitle());
		// The refusal dialog lists the server's actions and then a load-more entry. Item 0 opens a
		// module page.
		assertEquals(Arrays.asList("看看新闻", "点击加载更多"), Arrays.asList(shadowOf(dialog).getItems()).stream().map(Object::toString).toList());
		waitFor(() -> screen(activity).contains("请先登录"));
		assertFalse(screen(activity).contains("会员活动"));
		// picking an action opens it
		shadowOf(dialog).clickOnItem(0);
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertTrue(next[0].hasExtra("ModulePage"));

		// a tap on the message row fetches again
		list.performItemClick(list.getChildAt(0), 0, 0);
		AlertDialog again = dialogAfter(dialog);
		AppConfig.loginStr = loginStr;
		shadowOf(again).clickOnItem(1);
		waitFor(() -> screen(activity).contains("会员活动"));
	}
}
