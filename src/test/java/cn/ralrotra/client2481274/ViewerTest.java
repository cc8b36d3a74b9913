/*
 * Covers three viewer activities fed from StandInServer. ImageViewerActivity lists a source's
 * images, shows the selected one in a web view and has a menu that hides itself.
 * ImageViewDialogActivity shows one image and closes on a touch. MediaPlayerActivity prepares,
 * plays and seeks a film through Robolectric's shadow MediaPlayer. Timed behaviour is driven by
 * idling the main looper for set durations, and the server is stopped, restarted or given more
 * data to stage failures and reloads.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ViewerTest extends AppTest {
	/**
	 * Path of the served film; the player gets it relative to the base URL, and the shadow's media
	 * info uses the full URL.
	 */
	private static final String FILM = "/media/Film.aspx?SourceID=801";

	/**
	 * Returns once loading has ended either way: the error panel is visible or the list has rows.
	 */
	private static ImageViewerActivity viewer(Intent intent) {
		ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
		waitFor(() -> activity.findViewById(R.id.image_viewer_error).getVisibility() == View.VISIBLE
				|| ((ViewGroup) activity.findViewById(R.id.image_viewer_list)).getChildCount() > 0);
		return activity;
	}

	private static ImageViewerActivity viewer(String sourceId) {
		return viewer(new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("SourceID", sourceId));
	}

	/**
	 * Gives -1 until a bitmap is set, so a wait on a width runs until the image has arrived.
	 */
	private static int bitmapWidth(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
	}

	private static String lastUrl(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.image_viewer_web)).getLastLoadedUrl();
	}

	/** The menu cell (refresh or home) whose label is the text. */
	private static View menuCell(Activity activity, String label) {
		ViewGroup menu = activity.findViewById(R.id.image_viewer_menu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (screenOf(menu.getChildAt(i)).equals(label + "\n")) {
				return menu.getChildAt(i);
			}
		}
		throw new AssertionError("no menu cell " + label);
	}

	/**
	 * Gives a TextView's text plus a newline. For a group it follows only the child at index 1, so
	 * a menu cell's label comes from its second child; any other view gives an empty string.
	 */
	private static String screenOf(View view) {
		return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() + "\n"
				: view instanceof ViewGroup ? screenOf(((ViewGroup) view).getChildAt(1)) : "";
	}

	/** A finger down, moved to the right in steps, and up. */
	private static void drag(View view) {
		// All four events share one event time: down at x 5, moves at 45 and 85, and up at 125,
		// all at y 5.
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP
					: MotionEvent.ACTION_MOVE, 5 + 40 * i, 5, 0));
		}
	}

	// ---- image viewer ----

	@Test
	public void imageViewerListsTheImagesAndShowsTheTappedOneLarge() {
		// the image dialog's button opens the full viewer for the same source
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ImageViewDialogActivity.class).putExtra("SourceID", "701")).setup().get();
		// Close finishes the dialog and starts the full viewer; that intent is built into the
		// viewer.
		dialog.findViewById(R.id.close).performClick();
		assertTrue(dialog.isFinishing());
		ImageViewerActivity activity = viewer(shadowOf(dialog).getNextStartedActivity());

		assertEquals("门店外景\n门店外景\n店内陈列\n新品上架\n刷新\n首页\n", screen(activity));
		// The first image is loaded into the web view at 320 by 470.
		assertTrue(lastUrl(activity).endsWith("/media/Image.aspx?SourceID=701-1&w=320&h=470"));
		ViewGroup list = activity.findViewById(R.id.image_viewer_list);
		ImageView thumb = list.getChildAt(2).findViewById(R.id.image_viewer_thumb);
		// Thumbnails decode at 96 by 72.
		waitFor(() -> bitmapWidth(thumb) == 96);
		assertEquals(72, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getHeight());

		// Tapping row 1 puts the second title first on screen and loads the second image's URL.
		list.getChildAt(1).performClick();
		assertTrue(screen(activity).startsWith("店内陈列\n"));
		assertTrue(lastUrl(activity).endsWith("/media/Image.aspx?SourceID=701-2&w=320&h=470"));
	}

	@Test
	public void failedLoadOffersRetryThatLoadsAgain() {
		StandInServer.stop();
		ImageViewerActivity activity = viewer("701");
		// A failure shows a network error text and no rows. Retry then brings all three rows and
		// hides the error panel.
		assertTrue(screen(activity).startsWith("图片加载失败\n网络错误："));
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.image_viewer_list)).getChildCount());

		StandInServer.start();
		activity.findViewById(R.id.image_viewer_retry).performClick();
		waitFor(() -> ((ViewGroup) activity.findViewById(R.id.image_viewer_list)).getChildCount() == 3);
		assertEquals(View.GONE, activity.findViewById(R.id.image_viewer_error).getVisibility());
		assertTrue(screen(activity).startsWith("门店外景\n"));
	}

	@Test
	public void closeAndHomeGoBack() {
		ImageViewerActivity activity = viewer("701");
		menuCell(activity, "首页").performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// The home intent carries exactly these two flags and no others.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

		activity.findViewById(R.id.image_viewer_close).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void serverRefusalShowsItsMessageAndTheMenuReloads() {
		ImageViewerActivity activity = viewer("702");
		// Source 702 has no images, so the server's message is shown. Adding a gallery entry lets
		// the menu's refresh show its one image.
		assertTrue(screen(activity).startsWith("图片加载失败\n没有图片\n重试\n"));

		// the item gets images on the server: the menu's refresh loads them
		List<Map<String, Object>> images = List.of(Map.of("id", "702-1", "title", "仓库", "color", "#888888"));
		StandInServer.list("galleries").add(Map.of("sourceId", "702", "images", images));
		menuCell(activity, "刷新").performClick();
		waitFor(() -> ((ViewGroup) activity.findViewById(R.id.image_viewer_list)).getChildCount() == 1);
		assertEquals("仓库\n仓库\n刷新\n首页\n", screen(activity));
	}

	@Test
	public void menuShowsOnATouchAndHidesFiveSecondsAfterTheLast() {
		ImageViewerActivity activity = viewer("701");
		View menu = activity.findViewById(R.id.image_viewer_menu);
		// With no touch the menu is gone after 5 s. Each touch restarts the timer: touched at 0 s
		// and 3 s, the menu is still shown at 6 s and gone at 8 s, 5 s after the last touch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.GONE, menu.getVisibility());

		drag(activity.findViewById(R.id.image_viewer_web));
		assertEquals(View.VISIBLE, menu.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		drag(activity.findViewById(R.id.image_viewer_strip));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, menu.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, menu.getVisibility());
	}

	// ---- image dialog ----

	@Test
	public void imageDialogShowsTheImageAtFourFifthsAndClosesOnATouch() {
		ImageViewDialogActivity activity = Robolectric.buildActivity(ImageViewDialogActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ImageViewDialogActivity.class).putExtra("SourceID", "701")).setup().get();
		ImageView image = activity.findViewById(R.id.zhuiimage);
		// Four fifths of 320 by 470 is 256 by 376.
		waitFor(() -> bitmapWidth(image) == 320 * 4 / 5);
		assertEquals(470 * 4 / 5, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());

		long now = SystemClock.uptimeMillis();
		// A single down event anywhere finishes the dialog.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(activity.isFinishing());
	}

	// ---- media player ----

	/** Opens the player on the stand-in's film, the shadow player taking the film's length from the served file. */
	private static ActivityController<MediaPlayerActivity> player() throws IOException {
		String url = AppConfig.getBaseUrl(RuntimeEnvironment.getApplication(), "") + FILM;
		try (InputStream in = new URL(url).openStream()) {
			// 8000 bytes a second after the 44 byte header
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo((in.readAllBytes().length - 44) / 8, 500));
		}
		return Robolectric.buildActivity(MediaPlayerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class).putExtra("url", FILM)).setup();
	}

	private static int iconOf(Activity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.media_play_pause)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void mediaPreparesPlaysAndPlayPauseToggles() throws Exception {
		ActivityController<MediaPlayerActivity> controller = player();
		MediaPlayerActivity activity = controller.get();
		MediaPlayer mp = MediaPlayerActivity.getMediaPlayer(activity);
		assertTrue(screen(activity).contains("正在加载…"));
		// Idling the 500 ms preparation delay lets the player prepare and start, and the loading
		// text gives way to the film's title.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(mp.isPlaying());
		assertEquals(30000, mp.getDuration());
		assertEquals("film\n", screen(activity));

		activity.findViewById(R.id.media_play_pause).performClick();
		assertFalse(mp.isPlaying());
		assertEquals(R.drawable.media_play, iconOf(activity));
		activity.findViewById(R.id.media_play_pause).performClick();
		assertTrue(mp.isPlaying());
		assertEquals(R.drawable.media_pause, iconOf(activity));
		controller.pause().stop().destroy();
	}

	@Test
	public void seekBarFollowsPlayingOnlyAndSeeksOnTheUsersMove() throws Exception {
		ActivityController<MediaPlayerActivity> controller = player();
		MediaPlayerActivity activity = controller.get();
		MediaPlayer mp = MediaPlayerActivity.getMediaPlayer(activity);
		SeekBar seek = activity.findViewById(R.id.media_seek);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Fifteen seconds of play reach the middle of 30 s, and the bar reads 50 there, so one
		// progress unit stands for 15000 / 50 = 300 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		waitFor(() -> screen(activity).contains("00:15 / 00:30"));
		assertEquals(50, seek.getProgress());

		// paused: the timer leaves time and bar as they are
		activity.findViewById(R.id.media_play_pause).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		// The real sleep gives a timer on the activity's scheduler time to tick, and idle then
		// runs anything it posted; while paused, time and bar must stay unchanged.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen(activity).contains("00:15 / 00:30"));
		assertEquals(50, seek.getProgress());

		// the user's move (one key step) seeks to its share of the duration
		int progress = 50 + seek.getKeyProgressIncrement();
		seek.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(progress, seek.getProgress());
		assertEquals(progress * 300, mp.getCurrentPosition());
		controller.pause().stop().destroy();
	}

	@Test
	public void closeStopsAndLeaves() throws Exception {
		ActivityController<MediaPlayerActivity> controller = player();
		MediaPlayerActivity activity = controller.get();
		MediaPlayer mp = MediaPlayerActivity.getMediaPlayer(activity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		activity.findViewById(R.id.media_close).performClick();
		assertTrue(activity.isFinishing());

		controller.pause().stop().destroy();
		// Destroying must release the player to END and shut its scheduler down.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
		assertTrue(MediaPlayerActivity.getScheduler(activity).isShutdown());
	}

	@Test
	public void filmThatCannotOpenOrFailsShowsItsError() throws Exception {
		String url = AppConfig.getBaseUrl(RuntimeEnvironment.getApplication(), "") + "/media/Film.aspx?SourceID=999";
		// The shadow player throws when given this source, so the error shows during setup. An
		// error reported while preparing then shows the same text.
		ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("not a film"));
		ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class).putExtra("url", url)).setup();
		assertTrue(screen(controller.get()).contains("影片无法播放"));
		controller.pause().stop().destroy();

		// an error that the player reports while preparing
		controller = player();
		shadowOf(MediaPlayerActivity.getMediaPlayer(controller.get())).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertTrue(screen(controller.get()).contains("影片无法播放"));
		controller.pause().stop().destroy();
	}
}
