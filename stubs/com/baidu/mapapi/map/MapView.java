// Stands in for the map SDK's map view (com.baidu.mapapi.map.MapView). It draws no map: it is a plain view
// that holds its overlays, its centre and zoom level, and child views placed at points (LayoutParams).
// Pixels and points convert at the zoom level's scale around the centre (360 degrees over 256 * 2^zoom
// pixels); a tap (a touch that goes down and up) goes to the overlays, topmost first.
// Its state is saved to and restored from a Bundle; pause, resume and destroy are kept as flags.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	/** A child view placed with its bottom centre on a point of the map. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int align;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height);
			this.point = point;
			this.align = align;
		}
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private GeoPoint center = new GeoPoint(39915000, 116404000);
	private float zoom = 12;
	private boolean paused;
	private boolean destroyed;

	public MapView(Context context) {
		super(context);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public float getZoomLevel() {
		return zoom;
	}

	void setCenter(GeoPoint point) {
		center = point;
		refresh();
	}

	float setZoom(float level) {
		zoom = Math.max(3, Math.min(19, level));
		refresh();
		return zoom;
	}

	/** Microdegrees per pixel at the zoom level. */
	private double scale() {
		return 360e6 / (256 * Math.pow(2, zoom));
	}

	public Point toPixels(GeoPoint p) {
		return new Point((int) Math.round(getWidth() / 2 + (p.getLongitudeE6() - center.getLongitudeE6()) / scale()),
				(int) Math.round(getHeight() / 2 - (p.getLatitudeE6() - center.getLatitudeE6()) / scale()));
	}

	public GeoPoint fromPixels(int x, int y) {
		return new GeoPoint((int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2) * scale()),
				(int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2) * scale()));
	}

	/** Redraws the map and places the child views again. */
	public void refresh() {
		requestLayout();
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint p = fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(p, this)) {
					break;
				}
			}
		}
		return true;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			Point at = toPixels(((LayoutParams) child.getLayoutParams()).point);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			child.layout(at.x - w / 2, at.y - h, at.x - w / 2 + w, at.y);
		}
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("mapCenterLatitudeE6", center.getLatitudeE6());
		state.putInt("mapCenterLongitudeE6", center.getLongitudeE6());
		state.putFloat("mapZoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state.containsKey("mapCenterLatitudeE6")) {
			center = new GeoPoint(state.getInt("mapCenterLatitudeE6"), state.getInt("mapCenterLongitudeE6"));
			zoom = state.getFloat("mapZoom");
			refresh();
		}
	}

	/** Releases the map: its overlays and child views go. */
	public void destroy() {
		destroyed = true;
		overlays.clear();
		removeAllViews();
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
