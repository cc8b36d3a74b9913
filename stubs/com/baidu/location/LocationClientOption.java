// Stands in for the location SDK's options (com.baidu.location.LocationClientOption). The stand-in client
// reports the same location whatever they say; they are only kept.
package com.baidu.location;

public class LocationClientOption {
	private boolean openGps;
	private String coorType = "gcj02";

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}
}
