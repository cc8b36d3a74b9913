/*
 * Baidu map SDK listener that logs network and permission state codes through AppUtils.logDebug
 * under the tag "MyGeneralListener". Every network-state callback shows the long map_error toast.
 * A permission-state result can also change MyApplication.instance.mapPermitted.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2481274.MyApplication;
import cn.ralrotra.client2481274.R;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 地图监听器
 */
public final class MapGeneralListener implements MKGeneralListener {
	@Override
	public final void onGetNetworkState(int error) {
		AppUtils.logDebug(
				"MyGeneralListener",
				"onGetNetworkState error is "
						+ error);
		Toast.makeText(MyApplication.instance.getApplicationContext(),
				MyApplication.instance.getString(R.string.map_error), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onGetPermissionState(int error) {
		AppUtils.logDebug(
				"MyGeneralListener",
				"onGetPermissionState error is "
						+ error);
		// A non-zero code (the key refused) shows the toast and clears mapPermitted; 0 is only logged.
		if (error != 0) {
			Toast.makeText(MyApplication.instance.getApplicationContext(),
					MyApplication.instance.getString(R.string.map_error), Toast.LENGTH_LONG).show();
			MyApplication.instance.mapPermitted = false;
		}
	}
}
