package com.nd.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK (no registry serves it): it only logs the sessions it is told of.
 */
public final class NdAnalytics {
	public static void onStartSession(Context context) {
		Log.d("NdAnalytics", "start " + context.getClass().getSimpleName());
	}

	public static void onStopSession(Context context) {
		Log.d("NdAnalytics", "stop " + context.getClass().getSimpleName());
	}
}
