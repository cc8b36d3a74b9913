/*
 * Robolectric tests for the two ways new content reaches the user. In the first, the push
 * service's broadcast is turned into a notification. In the second, CheckNewService schedules an
 * alarm whose CheckAlarmReceiver asks the server for content newer than the stored lastID. Both
 * paths read the default preferences (bgnotification, starttime/endtime, vibrate, interval), post
 * only inside the stored hours, and open AlarmAlert when tapped. Further tests cover the boot
 * receiver and PushRegistrationRunnable, which sends the token for the logged-in user and then
 * starts TuisongService. Static state in main and CheckAlarmReceiver outlives each test, so
 * freshState resets it before every test.
 */
package cn.ralrotra.client2481274;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import cn.ralrotra.push.TuisongService;
import server.Push;
import server.StandInServer;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.PushRegistrationRunnable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
	/**
	 * Each test gets its own application; preferences and system services are looked up from it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void freshState() throws Exception {
		// main keeps its preferences wrapper and the token in static fields, which outlive each test's application
		Field spUtil = main.class.getDeclaredField("spUtil");
		// spUtil is private, so it is cleared through reflection; main.getSpUtil() then builds a
		// fresh wrapper on the current application.
		spUtil.setAccessible(true);
		spUtil.set(null, null);
		main.tsid = "";
		// alarmCount is a static counter of new items, reset so that each test's count starts at
		// zero.
		CheckAlarmReceiver.alarmCount = 0;
		// as on a device since Android 4.0, where this setting always reads true
		shadowOf(app.getSystemService(ConnectivityManager.class)).setBackgroundDataSetting(true);
	}

	private SharedPreferences settings() {
		return app.getSharedPreferences("cn.ralrotra.client2481274_preferences", 0);
	}

	private void hours(int start, int end) {
		// The hours are stored as strings, and both ends of the window count as inside.
		settings().edit().putString("starttime", "" + start).putString("endtime", "" + end).commit();
	}

	private static int hour() {
		// The current hour, 0 to 23, from the clock; the window tests place their windows around
		// it.
		return Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
	}

	private NotificationManager notifications() {
		return app.getSystemService(NotificationManager.class);
	}

	private static String text(Notification n) {
		return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	/** The broadcast that the push service sends for a message. */
	private Intent push(String content) {
		// The action is made from the app id resource, and setPackage keeps delivery to this app.
		// NewLastID 7 becomes the notification id, which is why later reads use
		// getNotification(7).
		return new Intent("android.cn.zhui.push" + app.getString(R.string.appid)).setPackage(app.getPackageName())
				.putExtra("NewLastID", 7L).putExtra("NewContent", content).putExtra("ZhuiType", 2).putExtra("ZhuiID", 2);
	}

	private void send(Intent intent) {
		app.sendBroadcast(intent);
		waitFor(() -> true);
	}

	/** The scheduled new-content check fires (as AlarmManager would). */
	private void fireAlarm() throws Exception {
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// The shadow only peeks at the next alarm, so each call fires the same scheduled
		// PendingIntent again.
		alarms.peekNextScheduledAlarm().operation.send();
	}

	/** Nothing is posted for a while (background checks have time to finish). */
	private void assertQuiet() throws InterruptedException {
		// Twenty-five passes with 20 ms sleeps give background checks about half a second to post
		// something before the count is checked.
		for (int i = 0; i < 25; i++) {
			waitFor(() -> true);
			Thread.sleep(20);
		}
		assertEquals(0, shadowOf(notifications()).size());
	}

	@Test
	public void checkingServiceSchedulesItsAlarmWhoseCheckPostsTheNewContent() throws Exception {
		settings().edit().putString("interval", "3600000").commit();
		hours(0, 23);
		Robolectric.buildService(CheckNewService.class, new Intent(app, CheckNewService.class)).create();
		// The interval preference, in milliseconds, becomes the repeating alarm's interval.
		assertEquals(3600000, shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().interval);

		fireAlarm();
		waitFor(() -> shadowOf(notifications()).size() > 0);
		// The alarm path always posts under id 1, unlike pushes, which use their NewLastID.
		Notification n = shadowOf(notifications()).getNotification(1);
		assertEquals("本周新品上架", text(n));
		assertEquals("您有新的内容，点击查看", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// Starting from an empty lastID, two items count as new, and lastID becomes the newest id,
		// 2.
		assertEquals(2, CheckAlarmReceiver.alarmCount);
		assertEquals("2", settings().getString("lastID", ""));
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0 && n.getSmallIcon() != null);
	}

	@Test
	public void laterCheckCountsOnlyContentNewerThanTheLastSeen() throws Exception {
		hours(0, 23);
		// With lastID 2, only the one item published next is newer: the count is 1 and lastID
		// moves to 3.
		settings().edit().putString("lastID", "2").commit();
		Robolectric.buildService(CheckNewService.class, new Intent(app, CheckNewService.class)).create();
		Push.publish("限时优惠开始了", 2, 9);
		fireAlarm();
		waitFor(() -> shadowOf(notifications()).size() > 0);
		assertEquals("限时优惠开始了", text(shadowOf(notifications()).getNotification(1)));
		assertEquals(1, CheckAlarmReceiver.alarmCount);
		assertEquals("3", settings().getString("lastID", ""));
	}

	@Test
	public void pushedMessageReachesTheDeviceAsAVibratingNotification() throws Exception {
		storeLogin("demo", "demo123");
		hours(0, 23);
		settings().edit().putBoolean("vibrate", true).commit();
		main.tsid = TuisongService.getPushToken(app);
		new PushRegistrationRunnable(app).run();
		// Registration starts TuisongService; building it from that started intent runs it as the
		// app would.
		ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class, shadowOf(app).getNextStartedService()).create();

		long id = Push.publish("新文章：春季养生", 2, 12);
		waitFor(() -> shadowOf(notifications()).size() > 0);
		Notification n = shadowOf(notifications()).getNotification((int) id);
		assertEquals("新文章：春季养生", text(n));
		// With vibrate on, the notification uses all defaults and its channel vibrates.
		assertEquals(Notification.DEFAULT_ALL, n.defaults);
		assertTrue(notifications().getNotificationChannel(n.getChannelId()).shouldVibrate());
		service.destroy();
	}

	@Test
	public void pushOnlyInsideTheStoredHoursBothEndsIncluded() throws Exception {
		int h = hour();
		// A one-hour window just after now excludes the current hour. The modulo wraps 23 to 0;
		// for example, at hour 23 the window is 0..0.
		hours((h + 1) % 24, (h + 1) % 24);
		send(push("窗口之外"));
		hours(h, 23);
		// A window that starts at the current hour includes it, so this is the only message posted
		// so far.
		send(push("窗口开始"));
		assertEquals(1, shadowOf(notifications()).size());
		assertEquals("窗口开始", text(shadowOf(notifications()).getNotification(7)));
		// vibrate was never set here, so this channel does not vibrate.
		assertFalse(notifications().getNotificationChannel(shadowOf(notifications()).getNotification(7).getChannelId()).shouldVibrate());
		// Cancelling first makes sure the next read of id 7 is the new message and not the one
		// already posted.
		notifications().cancelAll();
		// A window that ends at the current hour also includes it.
		hours(0, h);
		send(push("窗口结束"));
		assertEquals("窗口结束", text(shadowOf(notifications()).getNotification(7)));

		// the alarm's check keeps the same window
		notifications().cancelAll();
		hours((h + 1) % 24, (h + 1) % 24);
		Robolectric.buildService(CheckNewService.class, new Intent(app, CheckNewService.class)).create();
		fireAlarm();
		// The alarm check with the window outside the current hour must post nothing.
		assertQuiet();
	}

	@Test
	public void bootWithLoginStartsThePushServiceThatNotificationModeNames() throws Exception {
		storeLogin("demo", "demo123");
		String loginStr = AppConfig.loginStr;
		// loginStr is cleared so the assertion below can show that boot reloads it from the stored
		// login.
		AppConfig.loginStr = "";
		send(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(TuisongService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(loginStr, AppConfig.loginStr);

		// With the login cleared, boot kills the process instead of starting the push service.
		app.getSharedPreferences("login", 0).edit().clear().commit();
		send(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void notificationOpensAlarmAlertWhoseButtonsOpenTheContentOrClose() throws Exception {
		hours(0, 23);
		send(push("新品到货"));
		// Tapping the notification starts AlarmAlert, whose dialog shows the pushed content.
		shadowOf(notifications()).getNotification(7).contentIntent.send();
		Intent alarm = shadowOf(app).getNextStartedActivity();
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, alarm).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("新品到货", shadowOf(dialog).getMessage().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> alert.isFinishing());
		Intent open = shadowOf(alert).getNextStartedActivity();
		assertEquals(main.class.getName(), open.getComponent().getClassName());
		ActionItem item = (ActionItem) open.getSerializableExtra("ActionItem");
		// ZhuiType and ZhuiID from the broadcast become the ActionItem's type and id; here both
		// are 2.
		assertEquals(Arrays.asList(2, 2), Arrays.asList(item.actionType, item.actionId));
		assertTrue(alert.isFinishing());
		main home = Robolectric.buildActivity(main.class, open).setup().get();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		// main goes on to open the content page, carrying a ModulePage extra.
		assertTrue(shadowOf(home).getNextStartedActivity().hasExtra("ModulePage"));

		// The same alarm intent is reused for a second alert, and its negative button only closes
		// it.
		AlarmAlert other = Robolectric.buildActivity(AlarmAlert.class, alarm).setup().get();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> other.isFinishing());
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void eachNotificationOpensItsOwnMessage() throws Exception {
		hours(0, 23);
		send(push("第一条"));
		// A different NewLastID gives a second notification id, so both messages are shown side by
		// side.
		send(push("第二条").putExtra("NewLastID", 8L));
		shadowOf(notifications()).getNotification(7).contentIntent.send();
		// Each notification's PendingIntent keeps its own content, so tapping id 7 still opens the
		// first message after id 8 was posted.
		assertEquals("第一条", shadowOf(app).getNextStartedActivity().getStringExtra("NewContent"));

		// the alarm's check keeps one notification, which opens the newest content
		Robolectric.buildService(CheckNewService.class, new Intent(app, CheckNewService.class)).create();
		fireAlarm();
		waitFor(() -> shadowOf(notifications()).getNotification(1) != null);
		Push.publish("第三条", 2, 9);
		// The alarm path replaces its single id-1 notification, so after a second firing it opens
		// the newest content.
		fireAlarm();
		waitFor(() -> text(shadowOf(notifications()).getNotification(1)).equals("第三条"));
		shadowOf(notifications()).getNotification(1).contentIntent.send();
		assertEquals("第三条", shadowOf(app).getNextStartedActivity().getStringExtra("NewContent"));
	}

	@Test
	public void registrationSendsTheTokenThenStartsThePushService() throws Exception {
		storeLogin("demo", "demo123");
		main.tsid = "T1";
		new PushRegistrationRunnable(app).run();
		// The token is sent under the logged-in user's name before the push service is started.
		assertEquals(Collections.singletonList("T1"), Push.tokens("demo"));
		assertEquals(TuisongService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void tokenIsSentAgainOnlyWhenItChanges() throws Exception {
		storeLogin("demo", "demo123");
		main.tsid = "T1";
		new PushRegistrationRunnable(app).run();
		storeLogin("alice", "alice123");
		new PushRegistrationRunnable(app).run();
		// Switching user with the same token does not send it again, since the skip depends on the
		// token and not on the user.
		assertEquals(Collections.emptyList(), Push.tokens("alice"));
		main.tsid = "T2";
		new PushRegistrationRunnable(app).run();
		assertEquals(Collections.singletonList("T2"), Push.tokens("alice"));
	}

	@Test
	public void failedTokenSendIsForgottenSoTheNextRunSendsAgain() throws Exception {
		storeLogin("demo", "demo123");
		main.tsid = "T1";
		StandInServer.stop();
		new PushRegistrationRunnable(app).run();
		// A failed send leaves haveSend false and does not start the service, so the next run
		// tries again.
		assertFalse(main.getSpUtil().getBoolean("haveSend"));
		assertNull(shadowOf(app).getNextStartedService());
		StandInServer.start();
		new PushRegistrationRunnable(app).run();
		assertEquals(Collections.singletonList("T1"), Push.tokens("demo"));
	}

	@Test
	public void notificationsOffStopEveryPath() throws Exception {
		storeLogin("demo", "demo123");
		hours(0, 23);
		settings().edit().putBoolean("bgnotification", false).commit();
		Robolectric.buildService(CheckNewService.class, new Intent(app, CheckNewService.class)).create();
		// With notifications off, the service schedules no alarm at all.
		assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());

		send(push("不应出现"));
		// Even a direct call to the alarm receiver, or a push broadcast, posts nothing while
		// bgnotification is off.
		send(new Intent(app, CheckAlarmReceiver.class).putExtra("AppID", app.getPackageName()));
		assertQuiet();

		send(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Boot also gives up: the process is killed and no service is started, even though a login
		// is stored.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNull(shadowOf(app).getNextStartedService());
	}
}
