/*
 * Watches the accelerometer between start and stop and calls the view's onShake when the total
 * acceleration is strong enough, at most once per second.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import cn.ralrotra.client2481274.view.CShakeView;

/**
 * 摇一摇的检测：加速度传感器的合加速度超过两倍重力时算摇了一次，一秒内只算一次
 */
public final class ShakeDetector implements SensorEventListener {
	/**
	 * This is twice standard gravity, about 19.6 m/s²; a device at rest reads about 9.8, so only a
	 * sharp movement passes the threshold.
	 */
	private static final float THRESHOLD = 2 * SensorManager.GRAVITY_EARTH;
	private static final long INTERVAL = 1000;
	private final SensorManager sensorManager;
	private final CShakeView view;
	/**
	 * Starting at -INTERVAL lets the first shake count even right after boot, when elapsedRealtime
	 * may still be below 1000.
	 */
	private long lastShake = -INTERVAL;

	public ShakeDetector(Context context, CShakeView view) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.view = view;
	}

	/**
	 * 开始监听加速度传感器（没有这个传感器时不监听）
	 */
	public void start() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			// Call stop to unregister the listener; until then it keeps receiving events at a rate
			// suited to UI updates.
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		long now = SystemClock.elapsedRealtime();
		// Comparing squares avoids a square root: for x=15, y=10, z=9.8 the sum is 421, which
		// exceeds about 384.7 and counts as a shake.
		if (x * x + y * y + z * z > THRESHOLD * THRESHOLD && now - lastShake >= INTERVAL) {
			lastShake = now;
			view.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
