// Stands in for the map SDK's overlay (com.baidu.mapapi.map.Overlay): something the map holds that may take a tap.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {
	/** A tap on the map at the point; true when the overlay took it. */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
