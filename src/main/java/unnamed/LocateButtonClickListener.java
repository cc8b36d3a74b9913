/*
 * Click handler for the map list's locate button. Each click runs a LocationToggleTask.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListMapView;

/**
 * 地图列表的定位按钮：点击时开关定位
 */
public final class LocateButtonClickListener implements View.OnClickListener {
	final CListMapView view;

	public LocateButtonClickListener(CListMapView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// run() is called directly, so the task executes on the click's thread and is not started
		// on a new one.
		new LocationToggleTask(this).run();
	}
}
