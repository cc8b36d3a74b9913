// Stands in for the location SDK's client (com.baidu.location.LocationClient). While started, each
// requestLocation reports, on the main thread, the location that the system property standin.location gives
// ("latitude,longitude,radius" in degrees and metres; default "31.2304,121.4737,50") to its listeners.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** 0 when a location will be reported, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		String[] v = System.getProperty("standin.location", "31.2304,121.4737,50").split(",");
		final BDLocation location = new BDLocation(Double.parseDouble(v[0].trim()), Double.parseDouble(v[1].trim()), Float.parseFloat(v[2].trim()));
		handler.post(new Runnable() {
			@Override
			public void run() {
				// a client stopped meanwhile reports nothing
				for (int i = 0; started && i < listeners.size(); i++) {
					listeners.get(i).onReceiveLocation(location);
				}
			}
		});
		return 0;
	}
}
