// Stands in for the map SDK's location data (com.baidu.mapapi.map.LocationData) that MyLocationOverlay shows.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
