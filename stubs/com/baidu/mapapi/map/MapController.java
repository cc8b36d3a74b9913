// Stands in for the map SDK's map controller (com.baidu.mapapi.map.MapController): it moves the map's centre
// and sets its zoom level; an animation ends at once and then sends its message.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.setCenter(point);
	}

	public float setZoom(float level) {
		return mapView.setZoom(level);
	}

	public void animateTo(GeoPoint point, Message message) {
		mapView.setCenter(point);
		if (message != null) {
			message.sendToTarget();
		}
	}
}
