/*
 * Robolectric tests for the options menu screen and the local settings screen. options() builds
 * OptionListActivity with the extras the menu passes, and clickOption() taps a row through its
 * adapter view. The tests then check what each tap leads to: the activity it starts, the dialog or
 * toast it shows, whether the screen finishes, and the values it writes to shared preferences.
 * They share the login that storeLogin keeps, the static MyApplication.loggedIn flag and the data
 * StandInServer answers with, so a test sets whichever of these it relies on before opening the
 * screen.
 */
package cn.ralrotra.client2481274;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.ralrotra.client2481274.AccountsTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * [accounts] option list and local settings. Compiled once the push classes exist (cn.ralrotra.push.TuisongService,
 * CheckNewService): until then pom.xml's testExcludes leaves it out, as its compiler excludes leave out these screens.
 */
public class OptionListTest extends AppTest {
	/** Opens the option list as the menu does and clicks its entry at the position. */
	private static OptionListActivity clickOption(OptionListActivity activity, int position) {
		ListView list = activity.listView;
		// The row view comes from the adapter rather than from the laid-out children, so a tap
		// works even for rows that are not on screen.
		list.getAdapter().getView(position, null, list).performClick();
		// The condition holds at once, so waitFor returns on its first check rather than waiting
		// for anything.
		waitFor(() -> true);
		return activity;
	}

	private static OptionListActivity options(boolean hideAccount) {
		// The Intent carries the extras the menu sends; hideAccount decides whether the account
		// row is built at all.
		return Robolectric.buildActivity(OptionListActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OptionListActivity.class)
				.putExtra("isExtends", true).putExtra("HideAccount", hideAccount)).setup().get();
	}

	@Test
	public void optionListEntriesOpenWhatTheyName() throws Exception {
		storeLogin("demo", "demo123");
		OptionListActivity activity = options(false);
		// The first line of this text is a title and not a row. Position 0 is therefore the second
		// line, the row that starts LocalSettingsActivity, and positions run up to 6 for the last
		// line.
		assertTrue(screen(activity).contains("更多\n本地设置\n账号管理\n检查更新\n注销\n关于\n返回首页\n退出程序\n"));

		clickOption(activity, 0);
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Position 1 is the account row. It first shows a dialog with the stored user name, and
		// only the positive button goes on to ManageAccountActivity.
		clickOption(activity, 1);
		assertEquals("用户名：demo", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ManageAccountActivity.class.getName(), next.getComponent().getClassName());
		// The isExtends extra is passed on to the account screen as well.
		assertTrue(next.getBooleanExtra("isExtends", false));
		clickOption(activity, 4);
		assertEquals("移动客户端\n当前版本：1.0", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// Position 5 leaves by finishing this screen, so the exit check below needs a fresh
		// activity.
		clickOption(activity, 5);
		assertTrue(activity.isFinishing());

		activity = options(false);
		// Exit does not finish the screen straight away; it asks first, and only the positive
		// answer finishes it.
		clickOption(activity, 6);
		assertEquals("确定要退出吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void hiddenAccountEntryShiftsTheIcons() {
		// the settings' hideAccount reaches the list through the home's options button, also without bottom items
		StartTest.settings().put("hideAccount", true);
		// With hideAccount set in the home settings, the home's options button has to carry it
		// into the list's intent.
		StartTest.settings().put("bottomItems", new java.util.ArrayList<Object>());
		main home = StartTest.launch();
		home.findViewById(R.id.mainbtn1).performClick();
		// The list is built from the intent that the home actually started, so only the extras the
		// home sets are in effect.
		OptionListActivity activity = Robolectric.buildActivity(OptionListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertFalse(screen(activity).contains("账号管理"));
		ListView list = activity.listView;
		StringBuilder icons = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.widget.ImageView icon = list.getAdapter().getView(i, null, list).findViewById(2131296526);
			icons.append(activity.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId())).append(' ');
		}
		// Icons keep their original indexes rather than being renumbered. The hidden account row
		// takes icon_menu1 with it, so six rows show 0 and then 2 to 6.
		assertEquals("icon_menu0 icon_menu2 icon_menu3 icon_menu4 icon_menu5 icon_menu6 ", icons.toString());
	}

	@Test
	public void updateCheckSaysWhetherANewerVersionExists() {
		OptionListActivity activity = clickOption(options(false), 2);
		// The update check answers asynchronously, so the test waits for the dialog instead of
		// reading it right away.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("当前版本：1.0\n最新版本：1.2\n更新时间：2026-12-01\n\n修正了一些问题，提升了稳定性",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

		((java.util.Map<String, Object>) server.StandInServer.data().get("update")).put("version", "1.0");
		// The same activity is reused. With the server's version now equal to the current one, the
		// check shows a toast instead of a dialog.
		clickOption(activity, 2);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutReportsSuccessOrFailure() throws Exception {
		// With no login stored, logout fails with a toast and the screen stays open.
		OptionListActivity activity = clickOption(options(false), 3);
		assertEquals("确定要注销当前账号吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("注销失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		storeLogin("demo", "demo123");
		// A successful logout needs both the stored login and the loggedIn flag. On success it
		// clears the flag, sets result code 10099, closes the loading dialog and finishes.
		MyApplication.loggedIn = true;
		activity = clickOption(options(false), 3);
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor(activity::isFinishing);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertEquals(10099, shadowOf(activity).getResultCode());
		assertFalse(MyApplication.loggedIn);
		assertFalse(OptionListActivity.getLoadingDialog(activity).isShowing());

		// no answer at all fails the same way
		server.StandInServer.stop();
		// Without the reset, the earlier success toast would already satisfy the wait below, and
		// the failure text would be checked too early.
		ShadowToast.reset();
		activity = clickOption(options(false), 3);
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("注销失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertFalse(OptionListActivity.getLoadingDialog(activity).isShowing());
	}

	/** Clicks the list setting at the position and chooses the entry in its dialog. */
	private static void choose(ListView list, int position, int entry) {
		// The position doubles as the item id; no row view is needed for the click.
		list.performItemClick(null, position, position);
		waitFor(() -> true);
		// The latest dialog is the choice dialog that this click opened.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getListView().performItemClick(null, entry, entry);
		waitFor(() -> true);
	}

	@Test
	public void localSettingsAreStoredWhereThePushCodeReadsThem() {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		LocalSettingsActivity activity = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		waitFor(() -> activity.getListView().getAdapter() != null);
		ListView list = activity.getListView();
		// This is the default preferences file name (package plus "_preferences"), where the push
		// code reads its settings.
		android.content.SharedPreferences prefs = app.getSharedPreferences("cn.ralrotra.client2481274_preferences", 0);
		org.robolectric.shadows.ShadowApplication shadowApp = shadowOf(app);

		// Row 0 toggles bgnotification. Turning it off stops TuisongService, and turning it back
		// on starts it again.
		list.performItemClick(null, 0, 0);
		assertFalse(prefs.getBoolean("bgnotification", true));
		assertEquals("cn.ralrotra.push.TuisongService", shadowApp.getNextStoppedService().getComponent().getClassName());
		list.performItemClick(null, 0, 0);
		assertTrue(prefs.getBoolean("bgnotification", false));
		assertEquals("cn.ralrotra.push.TuisongService", shadowApp.getNextStartedService().getComponent().getClassName());

		// The entry index is the stored hour, so entry 9 stores "9" for row 1 (start) and entry 22
		// stores "22" for row 2 (end).
		choose(list, 1, 9);
		choose(list, 2, 22);
		// Row 3 toggles vibrate directly, without a dialog.
		list.performItemClick(null, 3, 3);
		// Interval entry 0 stores 3600000 ms, which is one hour. The screen then reads it as every
		// 1 hour, and CheckNewService is stopped and started so that it picks up the new interval.
		choose(list, 4, 0);
		assertEquals("9", prefs.getString("starttime", ""));
		assertEquals("22", prefs.getString("endtime", ""));
		assertTrue(prefs.getBoolean("vibrate", false));
		assertEquals("3600000", prefs.getString("interval", ""));
		assertEquals("cn.ralrotra.client2481274.CheckNewService", shadowApp.getNextStoppedService().getComponent().getClassName());
		assertEquals("cn.ralrotra.client2481274.CheckNewService", shadowApp.getNextStartedService().getComponent().getClassName());
		assertTrue(screen(activity).contains("9点\n"));
		assertTrue(screen(activity).contains("每1小时"));
	}
}
