/*
 * Passes a saved-state Bundle to the map view returned by the static CListMapView.getMapView();
 * the view given to the constructor is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client2481274.view.CListMapView;

/**
 *  恢复地图状态的辅助类
 *
 */
public class MapViewRestorer {
	/**
	 * 构造方法
	 * @param mapView
	 * 地图视图
	 */
	public MapViewRestorer(CListMapView mapView) {}
	
	/**
	 * 恢复地图状态
	 */
	public void restoreState(Bundle bundle) {
		CListMapView.getMapView().onRestoreInstanceState(bundle);
	}
}
