// Stands in for the map SDK's "my location" overlay (com.baidu.mapapi.map.MyLocationOverlay): it holds the
// location data it shows and whether its compass is on.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	private final MapView mapView;
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public LocationData getMyLocation() {
		return data;
	}

	public void enableCompass() {
		compass = true;
		mapView.refresh();
	}

	public void disableCompass() {
		compass = false;
		mapView.refresh();
	}

	public boolean isCompassEnable() {
		return compass;
	}
}
