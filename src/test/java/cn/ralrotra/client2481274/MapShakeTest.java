/*
 * Opens map-list and shake list pages inside BaseActivity and drives them with taps, lifecycle
 * calls and accelerometer events. open() builds the launch intent and stores the controller in the
 * shared field opened, so a later test step can tear the page down before opening another.
 * mapList() must run before any tap, because marker() turns geo points into pixels through the
 * laid-out map. shakeView() registers an accelerometer once, and move() then feeds it readings one
 * second of looper time apart. The tests cover markers and their popup, the locate toggle,
 * lifecycle forwarding, the no-network toast, each shake result kind and the error dialog with its
 * retry.
 */
package cn.ralrotra.client2481274;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.ralrotra.client2481274.view.CListMapView;
import cn.ralrotra.client2481274.view.CShakeView;
import server.StandInServer;
import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.ListInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map list (CListMapView), the map card (MapCardActivity) and the shake (CShakeView), opened the way
 * ListLaunchTask opens a list of their view type: page 1 loaded, then BaseActivity started with its extras.
 */
public class MapShakeTest extends AppTest {
	/**
	 * Latitude in microdegrees, the unit of getLatitudeE6(): 31.2304 × 1e6 = 31230400 after the
	 * int cast. Tests wait for the map center to reach it after the locate button is pressed.
	 */
	private static final int HERE_LAT = (int) (31.2304 * 1e6);
	/**
	 * Overwritten by every open() call, so it always holds the most recently opened page; tests
	 * call pause().stop().destroy() on it before opening the next shake view.
	 */
	private static ActivityController<BaseActivity> opened;

	/**
	 * Builds an ActionItem of actionType 1 from JSON and loads its list info. The intent carries
	 * the list info, the action and its sourceId and actionParam. With a non-null saved bundle the
	 * activity is set up from that state.
	 */
	private static ActivityController<BaseActivity> open(String sourceId, int viewType, Bundle saved) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ActionItem action = new ActionItem(new JSONObject().put("actionType", 1).put("sourceId", sourceId).put("viewType", viewType));
		ListInfo info = AppUtils.loadListInfo(app, action, "", 1, 0, false);
		Intent intent = new Intent(app, BaseActivity.class).putExtra("ListInfo", info).putExtra("ActionItem", action)
				.putExtra("SourceID", action.sourceId).putExtra("ActionParam", action.actionParam);
		opened = Robolectric.buildActivity(BaseActivity.class, intent);
		// setup(saved) hands the bundle to creation and state restore, which is how the restore
		// test gets the saved map center back.
		return saved == null ? opened.setup() : opened.setup(saved);
	}

	private static CListMapView mapList(BaseActivity activity) {
		CListMapView view = find(activity.getWindow().getDecorView(), CListMapView.class);
		// Waits until the map has a width, since pixel conversion in marker() and touch dispatch
		// in tap() need a laid-out map.
		waitFor(() -> CListMapView.getMapView().getWidth() > 0);
		return view;
	}

	/** A finger tap on the map at the pixel. */
	private static void tap(MapView map, Point p) {
		// Down and up land on the same pixel 50 ms apart, so there is no movement between them.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	private static Point marker(CListMapView view, int index) {
		// Index counts overlay items, not list items: items without coordinates get no overlay, so
		// index 1 can be the third list item.
		return CListMapView.getMapView().toPixels(((OverlayItem) CListMapView.getOverlayItems(view).get(index)).getPoint());
	}

	private static String popup() {
		View popup = CListMapView.getPopupView();
		// Returns "" while the popup is hidden, so tests assert "" to check that it has closed.
		return popup.getVisibility() == View.VISIBLE ? ((TextView) popup.findViewById(R.id.item_title)).getText().toString() : "";
	}

	private static CShakeView shakeView(String sourceId, int viewType) throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The shadow SensorManager can lack an accelerometer. One is added only when missing, so
		// repeated calls never add a second.
		if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		return find(open(sourceId, viewType, null).get().getWindow().getDecorView(), CShakeView.class);
	}

	/** The phone moved with the acceleration (m/s², gravity included) a second after the last move. */
	private static void move(float x) {
		// Advances the main looper clock one second before each reading, so every event arrives a
		// second after the previous one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// z holds gravity at 9.8. With x = 0 the magnitude is 9.8, gravity alone. With x = 25 it
		// is √(625 + 96.04) ≈ 26.85.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, 0, 9.8f}).build());
	}

	private static ActionItem opened(BaseActivity activity) {
		// Consumes the next started intent. It must target the "ContentShowView" view, and its
		// ActionItem is returned so tests can compare actionId.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("ContentShowView", next.getStringExtra("View"));
		return (ActionItem) next.getSerializableExtra("ActionItem");
	}

	@Test
	public void mapListShowsItsItemsAtTheirPointsAndTheLocateButtonFindsMeOrStops() throws Exception {
		BaseActivity activity = open("places", 10, null).get();
		CListMapView view = mapList(activity);
		MapView map = CListMapView.getMapView();
		assertTrue(screen(activity).startsWith("门店地图\n"));
		// the item without coordinates gets no marker; the map starts on the first item
		assertEquals(2, CListMapView.getOverlayItems(view).size());
		// 31240000 and 121490000 are 31.24° and 121.49°, the first marked item's point.
		assertEquals(31240000, map.getMapCenter().getLatitudeE6());
		assertEquals(121490000, map.getMapCenter().getLongitudeE6());

		View locate = CListMapView.getLocateButton(view);
		// getCreatedFromResId tells which drawable the background was built from: locate_off
		// before the first click, locate_on after it.
		assertEquals(R.drawable.locate_off, shadowOf(locate.getBackground()).getCreatedFromResId());
		locate.performClick();
		// The map recenters only once a fix arrives, hence the wait; the fix also supplies
		// longitude 121473700 and accuracy 50.
		waitFor(() -> map.getMapCenter().getLatitudeE6() == HERE_LAT);
		assertEquals(121473700, map.getMapCenter().getLongitudeE6());
		assertEquals(50f, CListMapView.getLocationOverlay(view).getMyLocation().accuracy, 0);
		assertTrue(CListMapView.getLocationOverlay(view).isCompassEnable());
		assertEquals(R.drawable.locate_on, shadowOf(locate.getBackground()).getCreatedFromResId());

		// A second click toggles locating off: the client stops, the compass turns off and the
		// icon goes back to off.
		locate.performClick();
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertFalse(CListMapView.getLocationOverlay(view).isCompassEnable());
		assertEquals(R.drawable.locate_off, shadowOf(locate.getBackground()).getCreatedFromResId());
	}

	@Test
	public void pauseResumeSaveAndDestroyReachTheMapAndASavedMapComesBackWhereItWas() throws Exception {
		ActivityController<BaseActivity> controller = open("places", 10, null);
		CListMapView view = mapList(controller.get());
		MapView map = CListMapView.getMapView();
		// Controller pause and resume must reach the map view's own paused state.
		controller.pause();
		assertTrue(map.isPaused());
		controller.resume();
		assertFalse(map.isPaused());

		// Moves the center off the first item's 31240000 first, so the later restore check can
		// tell a restored center from a default one.
		CListMapView.getLocateButton(view).performClick();
		waitFor(() -> map.getMapCenter().getLatitudeE6() == HERE_LAT);
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved);
		// Destroying the activity must destroy the map and also stop the location client.
		controller.pause().stop().destroy();
		assertTrue(map.isDestroyed());
		assertFalse(CListMapView.getLocationClient(view).isStarted());

		open("places", 10, saved);
		// The reopened page starts at HERE_LAT, which comes only from the saved bundle.
		assertEquals(HERE_LAT, CListMapView.getMapView().getMapCenter().getLatitudeE6());
	}

	@Test
	public void aMapWithoutNetworkSaysTheMapIsUnavailable() throws Exception {
		// No active network, which the map list reports with the map_error toast.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		BaseActivity activity = open("places", 10, null).get();
		assertEquals(activity.getString(R.string.map_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTappedMarkerShowsItsNameAndASecondTapOpensItsCardWhosePhoneDials() throws Exception {
		BaseActivity activity = open("places", 10, null).get();
		CListMapView view = mapList(activity);
		// The first tap on a marker only opens the popup with its title.
		tap(CListMapView.getMapView(), marker(view, 0));
		assertEquals("外滩店", popup());

		// A second tap on the same marker starts MapCardActivity instead of showing the popup
		// again.
		tap(CListMapView.getMapView(), marker(view, 0));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), intent.getComponent().getClassName());
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, intent).setup().get();
		waitFor(() -> screen(card).contains("外滩店"));
		// Lines run in screen order: the name twice, then address, description and phone.
		assertEquals("外滩店\n外滩店\n中山东一路1号\n江边的旗舰店，营业到晚上十点\n021-63210001\n", screen(card));

		// The phone row starts ACTION_DIAL with a tel: URI, which opens the dialer without placing
		// a call.
		MapCardActivity.getPhoneLayout(card).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-63210001", dial.getDataString());
	}

	@Test
	public void tapsMoveThePopupOrHideItAndAMarkersSecondTapRunsItsDefaultAction() throws Exception {
		BaseActivity activity = open("places", 10, null).get();
		CListMapView view = mapList(activity);
		MapView map = CListMapView.getMapView();
		// the second marker is the third item: the one without coordinates is left out
		tap(map, marker(view, 1));
		assertEquals("静安店", popup());
		tap(map, marker(view, 0));
		assertEquals("外滩店", popup());
		// A tap at (2, 2), away from both markers, hides the popup.
		tap(map, new Point(2, 2));
		assertEquals("", popup());

		// The first tap reopens the popup and the second runs the marker's action, after which the
		// popup is hidden.
		tap(map, marker(view, 1));
		tap(map, marker(view, 1));
		// of its two actions the one marked default, not the first
		assertEquals(1, opened(activity).actionId);
		assertEquals("", popup());
	}

	@Test
	public void aShakeShowsTheNextShopWhosePanelOpensItsAction() throws Exception {
		CShakeView view = shakeView("shake-shops", 11);
		BaseActivity activity = CShakeView.getActivity(view);
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The shake detector is registered with the SensorManager while the page is alive; the
		// last lines check that destroy removes it.
		assertTrue(shadowOf(sensors).hasListener(CShakeView.getShakeDetector(view)));
		// holding the phone still (gravity alone) is no shake
		move(0);
		// An always-true wait only lets queued work run, so the panel state seen next reflects the
		// still reading.
		waitFor(() -> true);
		assertEquals(View.GONE, CShakeView.getResultPanel(view).getVisibility());

		// A magnitude of about 26.85, well above gravity alone, counts as a shake.
		move(25);
		waitFor(() -> CShakeView.getResultPanel(view).getVisibility() == View.VISIBLE);
		// The prompt line stays on screen above the shop's name and merchant line.
		assertEquals("摇一摇手机，看看会遇到什么\n老街咖啡\n商家：手冲咖啡，第二杯半价\n", screen(activity));
		CShakeView.getShopPanel(view).performClick();
		assertEquals(1, opened(activity).actionId);

		// Each further shake shows the next result in turn, here the second shop.
		move(25);
		waitFor(() -> screen(activity).contains("街角书店\n商家：新书八折\n"));
		opened.pause().stop().destroy();
		assertFalse(shadowOf(sensors).hasListener(CShakeView.getShakeDetector(view)));
	}

	@Test
	public void postsPhotosAndPicturesShowTheirOwnParts() throws Exception {
		CShakeView posts = shakeView("shake-posts", 12);
		move(25);
		waitFor(() -> screen(CShakeView.getActivity(posts)).contains("小明:\n今天天气真好\n"));
		// The first post has a picture, so its image is visible; the second has none, so the image
		// is GONE.
		assertEquals(View.VISIBLE, CShakeView.getPictureImage(posts).getVisibility());
		move(25);
		waitFor(() -> screen(CShakeView.getActivity(posts)).contains("小红:\n"));
		assertEquals(View.GONE, CShakeView.getPictureImage(posts).getVisibility());
		CShakeView.getPostPanel(posts).performClick();
		assertEquals(1, opened(CShakeView.getActivity(posts)).actionId);

		opened.pause().stop().destroy();
		CShakeView photos = shakeView("shake-photos", 18);
		move(25);
		waitFor(() -> screen(CShakeView.getActivity(photos)).contains("晚霞\n江边的晚霞\n32人喜欢\n"));
		// The first photo's check icon is the highlighted drawable and the second photo's is the
		// normal one.
		assertEquals(R.drawable.icon_ok_highlight, shadowOf(CShakeView.getCheckIcon(photos).getDrawable()).getCreatedFromResId());
		move(25);
		waitFor(() -> screen(CShakeView.getActivity(photos)).contains("雪山\n"));
		assertEquals(R.drawable.icon_ok_normal, shadowOf(CShakeView.getCheckIcon(photos).getDrawable()).getCreatedFromResId());
		CShakeView.getPhotoPanel(photos).performClick();
		assertEquals(2, opened(CShakeView.getActivity(photos)).actionId);

		opened.pause().stop().destroy();
		// the posts' third turn is the first post again, shown as its picture alone
		CShakeView pictures = shakeView("shake-posts", 19);
		move(25);
		waitFor(() -> CShakeView.getResultPanel(pictures).getVisibility() == View.VISIBLE);
		// The image-only view keeps its image URL in its tag, and no text part is added to the
		// screen.
		assertTrue(((String) CShakeView.getImageOnlyView(pictures).getTag()).contains("/images/park.png"));
		assertEquals("摇一摇手机，看看会遇到什么\n", screen(CShakeView.getActivity(pictures)));
		CShakeView.getImageOnlyPanel(pictures).performClick();
		assertEquals(2, opened(CShakeView.getActivity(pictures)).actionId);
	}

	@Test
	public void aFailedOrEmptyShakeShowsTheErrorDialogAndTheNextShakeTriesAgain() throws Exception {
		CShakeView view = shakeView("shake-shops", 11);
		// StandInServer is stopped so that the shake request fails.
		StandInServer.stop();
		move(25);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("摇一摇失败，请稍后再试", shadowOf(dialog).getMessage());
		// The server is restarted before the dialog is dismissed, so the next shake can succeed.
		StandInServer.start();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !dialog.isShowing());
		move(25);
		waitFor(() -> screen(CShakeView.getActivity(view)).contains("老街咖啡"));

		shakeView("shake-empty", 19);
		move(25);
		// A shake with no result also raises the dialog. Comparing against the earlier dialog
		// proves that a new one was shown.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
