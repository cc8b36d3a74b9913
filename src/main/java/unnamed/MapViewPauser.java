package unnamed;

import cn.ralrotra.client2481274.view.CListMapView;

/**
 *  暂停地图的辅助类
 *
 */
public class MapViewPauser {
	/**
	 * 构造方法
	 * @param mapView
	 * 地图视图
	 */
	public MapViewPauser(CListMapView mapView) {}
	
	/**
	 * 暂停地图
	 */
	public void pauseMap() {
		CListMapView.getMapView().onPause();
	}
}
