/*
 * Shows a list's items as markers on a Baidu map, with a title-bar button that switches location
 * tracking. init starts the map engine and adds the locate button. It then builds a full-size map
 * with a hidden name popup, an item overlay and a my-location overlay. Last, it hands the
 * activity's lifecycle callbacks to map listener objects. Those helpers reach the view's state
 * through static accessors that take the instance. The map view and popup are the exception: they
 * sit in static fields shared by every instance.
 */
package cn.ralrotra.client2481274.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ListInfo;
import unnamed.MapDestroyListener;
import unnamed.MapGeneralListener;
import unnamed.LocateButtonClickListener;
import unnamed.MapItemOverlay;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.MapViewPauser;
import unnamed.MapViewRestorer;
import unnamed.MyLocationListener;

/**
 * 地图列表：列表的内容项按经纬度显示在地图上，点一下显示名称，再点一下打开它的动作；
 * 标题栏的定位按钮开关定位，定位后地图移到我的位置
 */
public final class CListMapView extends FrameLayout {
	/**
	 * Static, so each call to init replaces the map of any earlier instance; getMapView takes no
	 * instance for this reason.
	 */
	private static MapView mapView;
	private static View popupView;
	private BaseActivity activity;
	private final ArrayList overlayItems = new ArrayList();
	/**
	 * -1 means no marker is selected; the overlay listeners read and change it through
	 * getSelectedIndex and setSelectedIndex.
	 */
	private int selectedIndex = -1;
	/**
	 * Starts false, matching the locate_off drawable given to the button in init; the button
	 * listener flips it through setLocating.
	 */
	private boolean locating;
	private LocationClient locationClient;
	private MyLocationOverlay locationOverlay;
	/**
	 * One object reused for every location update; listeners fill it through getLocationData.
	 */
	private final LocationData locationData = new LocationData();
	private MapController mapController;
	/**
	 * Bound to the main looper so location callbacks can hand UI work to the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ImageButton locateButton;

	public CListMapView(Context context) {
		super(context);
	}

	/**
	 * 显示列表的内容项
	 */
	public void init(BaseActivity activity, ListInfo listInfo) {
		this.activity = activity;
		// The map engine is set up here, before the MapView below is created.
		new BMapManager(activity.getApplicationContext()).init(new MapGeneralListener());
		locateButton = new ImageButton(activity);
		locateButton.setBackgroundResource(R.drawable.locate_off);
		locateButton.setOnClickListener(new LocateButtonClickListener(this));
		activity.createBaseLayout(listInfo.title, locateButton);

		mapView = new MapView(activity);
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mapController = mapView.getController();
		// Default zoom; only the center changes below when there are items.
		mapController.setZoom(14);
		// 点击标记时显示名称的弹出框
		LinearLayout popup = new LinearLayout(activity);
		popup.setBackgroundColor(Color.WHITE);
		TextView title = new TextView(activity);
		title.setId(R.id.item_title);
		title.setPadding(8, 4, 8, 4);
		popup.addView(title);
		// Kept hidden until a marker is tapped.
		popup.setVisibility(GONE);
		popupView = popup;
		// The popup starts anchored at the map's center as it is at this point, before any
		// re-centering below.
		mapView.addView(popupView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, mapView.getMapCenter(), 1));

		MapItemOverlay overlay = new MapItemOverlay(this, getResources().getDrawable(R.drawable.map_marker), listInfo.bannerItems, mapView);
		// Whatever overlayItems holds after this call decides the start position: non-empty
		// centers on its first point, empty keeps the map's default center.
		overlay.addItem(overlayItems);
		mapView.getOverlays().add(overlay);
		if (overlayItems.size() > 0) {
			mapController.setCenter(((OverlayItem) overlayItems.get(0)).getPoint());
		}
		locationOverlay = new MyLocationOverlay(mapView);
		// Added after the item overlay, so it is the later of the two in the overlay list.
		mapView.getOverlays().add(locationOverlay);
		locationClient = new LocationClient(activity.getApplicationContext());
		// The client is created and given a listener but is not started here; configureLocation
		// supplies its options.
		locationClient.registerLocationListener(new MyLocationListener(this));

		// Each assignment replaces whatever callback the activity held before, so only the last
		// view to init gets these lifecycle events.
		activity.resumeCallback = new MapResumeListener(this);
		activity.pauseCallback = new MapViewPauser(this);
		activity.saveStateCallback = new MapSaveStateListener(this);
		activity.restoreCallback = new MapViewRestorer(this);
		activity.destroyCallback = new MapDestroyListener(this);
	}

	/**
	 * 定位的选项：打开GPS，百度经纬度坐标
	 */
	public static void configureLocation(CListMapView v) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Uses the client created in init, so init must have run first or locationClient is still
		// null.
		v.locationClient.setLocOption(option);
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopupView() {
		return popupView;
	}

	public static BaseActivity getActivity(CListMapView v) {
		return v.activity;
	}

	/**
	 * Returns the live list, not a copy; callers that change it change what the view holds.
	 */
	public static ArrayList getOverlayItems(CListMapView v) {
		return v.overlayItems;
	}

	public static int getSelectedIndex(CListMapView v) {
		return v.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView v, int index) {
		v.selectedIndex = index;
	}

	public static boolean isLocating(CListMapView v) {
		return v.locating;
	}

	public static void setLocating(CListMapView v, boolean locating) {
		v.locating = locating;
	}

	public static LocationClient getLocationClient(CListMapView v) {
		return v.locationClient;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView v) {
		return v.locationOverlay;
	}

	public static LocationData getLocationData(CListMapView v) {
		return v.locationData;
	}

	public static MapController getMapController(CListMapView v) {
		return v.mapController;
	}

	public static Handler getHandler(CListMapView v) {
		return v.handler;
	}

	public static View getLocateButton(CListMapView v) {
		return v.locateButton;
	}
}
