// Stands in for the map SDK's engine (com.baidu.mapapi.BMapManager). init reports to the general listener
// when the device has no network (error 2, the SDK's network error); it checks no key.
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BMapManager {
	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(MKGeneralListener listener) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			listener.onGetNetworkState(2);
		}
		return true;
	}
}
