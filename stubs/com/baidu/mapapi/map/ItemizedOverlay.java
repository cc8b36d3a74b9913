// Stands in for the map SDK's marker overlay (com.baidu.mapapi.map.ItemizedOverlay): it holds marker items;
// a tap on the map that falls on an item's marker (the marker's bottom centre stands on the item's point)
// goes to onTap(index).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {
	private final Drawable marker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
	}

	public void addItem(List<OverlayItem> list) {
		items.addAll(list);
	}

	/** A tap on the item's marker; true when it was taken. */
	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		Point tap = mapView.toPixels(p);
		int w = marker.getIntrinsicWidth(), h = marker.getIntrinsicHeight();
		// the topmost (last) marker under the tap
		for (int i = items.size() - 1; i >= 0; i--) {
			Point at = mapView.toPixels(items.get(i).getPoint());
			if (Math.abs(tap.x - at.x) <= w / 2 && tap.y <= at.y && tap.y >= at.y - h) {
				return onTap(i);
			}
		}
		return false;
	}
}
