/*
 * Tests the settings menu bar: how it is toggled and closed, what its entries open, and how its
 * cells pick icons. Before each test, feedMenus() sets the menus statically, since the bar reads
 * them when it builds its cells. key() sends a key-down, and settle() advances the looper 500 ms,
 * which the tests take to cover the slide animation. bar() finds the bar in the view tree, and
 * cell() and icon() read a cell's drawable. bind() runs MenuAdapter on a single ActionItem, so
 * icon rules can be checked without opening a menu.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import cn.ralrotra.client2481274.view.BaseMenuBar;
import server.Json;
import server.StandInServer;
import unnamed.ActionItem;
import unnamed.MenuAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuBarTest extends AppTest {
	/** The menus of the stand-in's settings, as main reads them. */
	@Before
	public void feedMenus() throws Exception {
		// StandInServer's settings map holds "menus" as plain Java data. Json.write turns it into
		// text that is parsed back into the JSONArray setMenus takes.
		BaseMenuBar.setMenus(new JSONArray(Json.write(((java.util.Map<?, ?>) StandInServer.data().get("settings")).get("menus"))));
	}

	private static void key(Activity activity, int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	private static void settle() {
		// Five hundred milliseconds of looper time; isMenuShown() turns true only once the slide
		// has run within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/**
	 * Depth-first search that returns the first BaseMenuBar in child order. It returns null when
	 * there is none, which is how tests see that no bar exists before the first menu key.
	 */
	private static BaseMenuBar bar(View view) {
		if (view instanceof BaseMenuBar) {
			return (BaseMenuBar) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			BaseMenuBar bar = bar(((ViewGroup) view).getChildAt(i));
			if (bar != null) {
				return bar;
			}
		}
		return null;
	}

	private static BaseMenuBar openMenu(Activity activity) {
		key(activity, KeyEvent.KEYCODE_MENU);
		settle();
		return bar(activity.getWindow().getDecorView());
	}

	private static View cell(BaseMenuBar bar, int i) {
		// Cells are the children of the bar's first child, a GridView. getChildAt only reaches
		// cells that are laid out.
		return ((GridView) bar.getChildAt(0)).getChildAt(i);
	}

	private static int icon(View cell) {
		// A cell with no background drawable yields 0, the value the rule table expects when no
		// rule gives an icon.
		return cell.findViewById(R.id.list_icon).getBackground() == null ? 0
				: shadowOf(cell.findViewById(R.id.list_icon).getBackground()).getCreatedFromResId();
	}

	@Test
	public void menuKeySlidesTheSettingsMenuInAndOut() {
		main activity = Robolectric.setupActivity(main.class);
		assertNull(bar(activity.getWindow().getDecorView()));

		key(activity, KeyEvent.KEYCODE_MENU);
		BaseMenuBar bar = bar(activity.getWindow().getDecorView());
		// it counts as shown once its slide has run
		assertEquals(View.VISIBLE, bar.getVisibility());
		// Right after the key the bar is VISIBLE but isMenuShown() is still false; only settle()
		// completes it.
		assertFalse(bar.isMenuShown());
		settle();
		assertTrue(bar.isMenuShown());
		assertTrue(screen(activity).contains("首页\n返回\n新闻中心\n产品展示\n站内搜索\n联系我们\n刷新\n更多\n"));
		int[] icons = { R.drawable.menu_icon_home, R.drawable.menu_icon_back, R.drawable.menu_icon_news, R.drawable.menu_icon_product,
				R.drawable.menu_icon_search, R.drawable.menu_icon_contact, R.drawable.menu_icon_refresh, R.drawable.menu_icon_more };
		for (int i = 0; i < icons.length; i++) {
			assertEquals("cell " + i, icons[i], icon(cell(bar, i)));
		}

		// The menu key toggles: a second press hides the bar as GONE and its titles leave the
		// screen.
		key(activity, KeyEvent.KEYCODE_MENU);
		settle();
		assertFalse(bar.isMenuShown());
		assertEquals(View.GONE, bar.getVisibility());
		assertFalse(screen(activity).contains("新闻中心"));
	}

	@Test
	public void backOrATapAroundTheItemsClosesTheMenu() {
		main activity = Robolectric.setupActivity(main.class);
		BaseMenuBar bar = openMenu(activity);
		// Back closes the menu rather than the activity, so the activity is not finishing.
		key(activity, KeyEvent.KEYCODE_BACK);
		settle();
		assertFalse(bar.isMenuShown());
		assertFalse(activity.isFinishing());

		openMenu(activity);
		// A click on the bar itself, outside any cell, also closes the menu.
		bar.performClick();
		settle();
		assertFalse(bar.isMenuShown());
	}

	@Test
	public void choosingAnItemClosesTheMenuAndOpensItsPage() {
		main activity = Robolectric.setupActivity(main.class);
		BaseMenuBar bar = openMenu(activity);
		cell(bar, 2).performClick();
		// ActionHelper opens the channel 新闻中心 as its list: its loading dialog shows while it loads
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(bar.isMenuShown());
		// Cell 2 is 新闻中心, which opens a list with SourceID "news".
		assertEquals("news", shadowOf(activity).getNextStartedActivity().getStringExtra("SourceID"));
	}

	@Test
	public void builtInEntriesGoHomeBackRefreshAndMore() {
		main home = Robolectric.setupActivity(main.class);
		BaseMenuBar bar = openMenu(home);
		cell(bar, 0).performClick();
		settle();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		// Home restarts main with exactly CLEAR_TOP | SINGLE_TOP and no other flags.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
		assertFalse(bar.isMenuShown());

		main back = Robolectric.setupActivity(main.class);
		cell(openMenu(back), 1).performClick();
		assertTrue(back.isFinishing());

		main refresh = Robolectric.setupActivity(main.class);
		cell(openMenu(refresh), 6).performClick();
		// Refresh starts the same intent object the activity was started with, then finishes.
		assertSame(refresh.getIntent(), shadowOf(refresh).getNextStartedActivity());
		assertTrue(refresh.isFinishing());

		// 更多 on a page after the home has loaded settings with hideAccount
		StartTest.settings().put("hideAccount", true);
		StartTest.launch();
		BaseActivity more = Robolectric.setupActivity(BaseActivity.class);
		bar = openMenu(more);
		cell(bar, 7).performClick();
		settle();
		intent = shadowOf(more).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
		// The hideAccount setting reaches OptionListActivity as the HideAccount extra.
		assertTrue(intent.getBooleanExtra("HideAccount", false));
		assertFalse(bar.isMenuShown());
		assertFalse(more.isFinishing());
	}

	private static View bind(BaseMenuBar bar, ActionItem item) {
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		items.add(item);
		// Gives the adapter a one-item list and binds position 0 with no view to reuse, so each
		// call inflates a fresh cell.
		return new MenuAdapter(bar, (BaseActivity) bar.getContext(), items, "").getView(0, null, null);
	}

	private static ActionItem item(int actionType, int targetType, String title) {
		ActionItem item = new ActionItem();
		item.actionType = actionType;
		item.targetType = targetType;
		item.title = title;
		return item;
	}

	@Test
	public void iconRulesPickByActionTypeThenTitle() {
		// The bar is built on a BaseActivity because bind() casts the bar's context to
		// BaseActivity.
		BaseMenuBar bar = new BaseMenuBar(Robolectric.setupActivity(BaseActivity.class));
		// Each row holds actionType, targetType, title and the expected icon, where 0 means no
		// icon. Action type wins over title: 401 with "新闻" gets action401, and 800 with "联系我们"
		// gets action800 while 0 with "联系我们" gets contact.
		Object[][] rules = {
				{ 401, 0, "新闻", R.drawable.menu_icon_action401 },
				{ 1, 5, "站内搜索", R.drawable.menu_icon_search },
				{ 500, 0, "图片新闻", R.drawable.menu_icon_news },
				{ 500, 0, "图片", R.drawable.menu_icon_photo },
				{ 800, 0, "联系我们", R.drawable.menu_icon_action800 },
				{ 500, 0, "视频产品", R.drawable.menu_icon_video },
				{ 500, 0, "产品", R.drawable.menu_icon_product },
				{ 500, 0, "活动", R.drawable.menu_icon_event },
				{ 1, 0, "公司简介", R.drawable.menu_icon_about },
				{ 500, 0, "关于我们", R.drawable.menu_icon_about },
				{ 0, 0, "联系我们", R.drawable.menu_icon_contact },
				{ 0, 0, "在线留言", R.drawable.menu_icon_message },
				{ 0, 0, "地图", R.drawable.menu_icon_map },
				{ 500, 0, "其他", R.drawable.menu_icon_list },
				// search needs target type 5, any other type needs 500 to get a list icon
				{ 1, 0, "站内搜索", 0 },
				{ 0, 0, "其他", 0 } };
		for (Object[] rule : rules) {
			View cell = bind(bar, item((Integer) rule[0], (Integer) rule[1], (String) rule[2]));
			assertEquals(rule[0] + " " + rule[1] + " " + rule[2], rule[3], icon(cell));
			// The cell text is the item's title whatever icon it gets.
			assertEquals(rule[2], ((TextView) cell.findViewById(R.id.list_text)).getText().toString());
		}
	}

	@Test
	public void onlyAnItemNoRuleMatchesLoadsItsIconUrlAt64() {
		BaseMenuBar bar = new BaseMenuBar(Robolectric.setupActivity(BaseActivity.class));
		String url = unnamed.AppConfig.getBaseUrl(bar.getContext(), "") + "/images/m_32x32.png";
		ActionItem plain = item(0, 0, "其他");
		plain.iconUrl = url;
		ImageView icon = (ImageView) bind(bar, plain).findViewById(R.id.list_icon);
		// binding rewrites the item's own iconUrl field, turning 32x32 into 64x64, and puts the
		// new URL in the icon's tag.
		assertEquals(url.replace("32x32", "64x64"), plain.iconUrl);
		assertEquals(plain.iconUrl, icon.getTag());

		ActionItem ruled = item(401, 0, "其他");
		ruled.iconUrl = url;
		// When a rule gives an icon, the URL is neither loaded into the tag nor rewritten.
		assertNull(bind(bar, ruled).findViewById(R.id.list_icon).getTag());
		assertEquals(url, ruled.iconUrl);
	}
}
