/*
 * Opens module pages by running a MODULE_PAGE action from a set-up BaseActivity, taking the intent
 * it starts and building a new BaseActivity from that intent. next() polls for the started intent
 * and consumes it, so each call returns a different one. all() collects views of one type in
 * preorder, so list indexes follow layout order and get(0) is the first in the tree. Tests cover
 * panel counts, gallery auto-slide and its threads, item taps, search, the selected tab colors,
 * group links, browser links and cell image URLs.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client2481274.component.FrameImageView;
import cn.ralrotra.client2481274.component.FrameTextView;
import cn.ralrotra.client2481274.component.MyGallery;
import cn.ralrotra.client2481274.component.MyGridView;
import cn.ralrotra.client2481274.component.MyListView;
import cn.ralrotra.client2481274.component.PointPageView;
import cn.ralrotra.client2481274.view.ModulePageView;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.InnerItem;
import unnamed.SearchPanel;
import unnamed.TextItemPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Module pages: opened by an action of type 2, each panel kind, taps, search and the auto-sliding galleries.
 */
public class ModulePageTest extends AppTest {
	/** Runs the action the way the app does from a started activity; answers the intent it then starts. */
	private static Intent run(Activity from, ActionItem action) {
		// runAction only begins the action; the started intent may come later, so next() waits for
		// it.
		ActionHelper.runAction(from, action, null);
		return next(from);
	}

	private static Intent next(Activity from) {
		// A one-element array lets the lambda store the intent while its local variable stays
		// effectively final.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	private static BaseActivity show(Intent intent) {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// An always-true wait lets pending posted work run before the page is inspected.
		waitFor(() -> true);
		return activity;
	}

	private static BaseActivity open(String page, String title) {
		ActionItem action = new ActionItem();
		action.actionType = ActionHelper.MODULE_PAGE;
		action.actionParam = page;
		action.title = title;
		return show(run(Robolectric.setupActivity(BaseActivity.class), action));
	}

	private static String pageShown(Intent intent) {
		return ((ActionItem) intent.getSerializableExtra("ActionItem")).actionParam;
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
		// A parent is added before its children, so preorder fixes the index each test reads.
		if (type.isInstance(view)) {
			found.add((T) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all(((ViewGroup) view).getChildAt(i), type, found);
		}
		return found;
	}

	private static <T extends View> List<T> all(Activity activity, Class<T> type) {
		return all(activity.getWindow().getDecorView(), type, new ArrayList<T>());
	}

	@Test
	public void aModulePageShowsEachPanelKind() {
		BaseActivity home = open("home", "首页");
		String screen = screen(home);

		assertTrue(screen, screen.startsWith("首页\n"));
		for (String text : new String[] { "搜索", "新闻", "活动", "全部播放", "发送" }) {
			assertTrue(text, screen.contains(text + "\n"));
		}
		assertEquals(6, all(home, MyGridView.class).get(0).getAdapter().getCount());
		List<MyListView> lists = all(home, MyListView.class);
		assertEquals(2, lists.get(0).getAdapter().getCount());
		assertEquals(1, lists.get(1).getAdapter().getCount());
		List<MyGallery> galleries = all(home, MyGallery.class);
		assertEquals(3, galleries.get(0).getAdapter().getCount());
		assertEquals(4, galleries.get(1).getAdapter().getCount());
		assertEquals(3, all(home, PointPageView.class).get(0).getChildCount());
		assertEquals(3, all(home, FrameImageView.class).size());
		// The page background arrives later, so the test waits until it becomes a BitmapDrawable.
		waitFor(() -> all(home, ModulePageView.class).get(0).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
	}

	@Test
	public void galleriesSlideByThemselves() {
		BaseActivity home = open("home", "首页");
		List<MyGallery> galleries = all(home, MyGallery.class);
		PointPageView points = all(home, PointPageView.class).get(0);
		// Point 0 matches the gallery's first item before any slide.
		assertTrue(points.getChildAt(0).isSelected());

		// each steps every 3 seconds, the first step back against the first item
		waitFor(() -> galleries.get(0).getSelectedItemPosition() == 1 && galleries.get(1).getSelectedItemPosition() == 1);
		assertTrue(points.getChildAt(1).isSelected());
		assertFalse(points.getChildAt(0).isSelected());
	}

	/** The threads started since the snapshot that run a gallery's auto play. */
	private static long autoPlays(java.util.Set<Thread> before) {
		// Counts live threads missing from the snapshot whose stack has a frame in a class
		// starting with "unnamed.Auto". The snapshot keeps threads of earlier tests out of the
		// count.
		return Thread.getAllStackTraces().entrySet().stream().filter(e -> !before.contains(e.getKey())
				&& java.util.Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().startsWith("unnamed.Auto"))).count();
	}

	@Test
	public void galleriesStopWhenTheirPageIsLeft() {
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActionItem action = new ActionItem();
		action.actionType = ActionHelper.MODULE_PAGE;
		action.actionParam = "home";
		org.robolectric.android.controller.ActivityController<BaseActivity> page =
				Robolectric.buildActivity(BaseActivity.class, run(Robolectric.setupActivity(BaseActivity.class), action)).setup();
		// The home page has two galleries, so two auto-play threads appear.
		waitFor(() -> autoPlays(before) == 2);
		page.pause().stop().destroy();
		// Destroying the page must end both threads.
		waitFor(() -> autoPlays(before) == 0);
	}

	@Test
	public void tappingAnItemOpensItsPage() {
		BaseActivity home = open("home", "首页");
		MyGridView grid = all(home, MyGridView.class).get(0);
		grid.performItemClick(null, 0, 0);
		Intent intent = next(home);

		assertEquals("news", pageShown(intent));
		// A plain grid item passes no InnerItem and sets exactly FLAG_ACTIVITY_NO_HISTORY.
		assertNull(intent.getSerializableExtra("InnerItem"));
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, intent.getFlags());
		BaseActivity news = show(intent);
		assertTrue(screen(news).startsWith("新闻\n"));
		assertEquals(2, all(news, MyListView.class).get(0).getAdapter().getCount());
	}

	@Test
	public void searchOpensThePageOfWhatItFound() {
		BaseActivity home = open("home", "首页");
		SearchPanel search = all(home, SearchPanel.class).get(0);
		search.editText.setText("5G");
		search.label.performClick();
		Intent intent = next(home);

		// The search label sends the typed key in the URL, here Key=5G.
		assertTrue(((ActionItem) intent.getSerializableExtra("ActionItem")).url.endsWith("/module/Search.aspx?ActionType=2&Key=5G"));
		AdapterView<?> found = all(show(intent), MyListView.class).get(0);
		assertEquals(3, found.getAdapter().getCount());
	}

	@Test
	public void theTextItemOfTheOpenedPageShowsSelected() {
		BaseActivity home = open("home", "首页");
		List<FrameTextView> tabs = all(home, FrameTextView.class);
		// An unselected tab uses 0xFF333333; on the opened news page its own tab uses 0xFFE65100.
		assertEquals(0xFF333333, tabs.get(0).getCurrentTextColor());
		all(home, TextItemPanel.class).get(0).performClick();

		List<FrameTextView> newsTabs = all(show(next(home)), FrameTextView.class);
		assertEquals("新闻", newsTabs.get(0).getText().toString());
		assertEquals(0xFFE65100, newsTabs.get(0).getCurrentTextColor());
		assertEquals(0xFF333333, newsTabs.get(1).getCurrentTextColor());
	}

	@Test
	public void itemsOpenTheirDefaultLinkWithTheGroupOrNothing() {
		BaseActivity home = open("home", "首页");
		all(home, TextItemPanel.class).get(2).performClick();
		Intent intent = next(home);

		assertEquals("events", pageShown(intent));
		// A grouped item passes its group as InnerItem, with isInner set and both of its page
		// links.
		InnerItem group = (InnerItem) intent.getSerializableExtra("InnerItem");
		assertTrue(group.isInner);
		assertEquals(2, group.moduleItem.pageLinks.size());

		// Cell 3 has no link, so clicking it starts nothing.
		all(home, MyGridView.class).get(0).performItemClick(null, 3, 3);
		waitFor(() -> true);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aPageThatIsALinkOpensInTheBrowser() {
		BaseActivity home = open("home", "首页");
		// Cell 5 is a link page, opened with ACTION_VIEW on its URL instead of a module page.
		all(home, MyGridView.class).get(0).performItemClick(null, 5, 5);
		Intent intent = next(home);

		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.example.com/events", intent.getDataString());
	}

	@Test
	public void aCellWithoutItsOwnPictureShowsItsLinks() {
		BaseActivity home = open("home", "首页");
		MyGridView grid = all(home, MyGridView.class).get(0);
		// Binds cell 2 fresh through the adapter and reads the image URL from the image view's
		// tag.
		View cell = grid.getAdapter().getView(2, null, grid);
		String url = (String) ((ImageView) cell.findViewById(R.id.item_image)).getTag();

		// 3 columns, displayType 1 is square
		int side = home.screenWidth / 3;
		assertTrue(url, url.endsWith("/images/watch.png?w=" + side + "&h=" + side));
	}
}
