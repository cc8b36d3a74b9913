/*
 * Receives location fixes and copies latitude, longitude, radius and direction into the map view's
 * location data. It then pushes that data to the location overlay, refreshes the map and animates
 * it to the new position.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MyLocationListener implements BDLocationListener {
    private CListMapView view;

    public MyLocationListener(CListMapView v) {
        this.view = v;
    }

    @Override
    public final void onReceiveLocation(BDLocation bDLocation) {
        // A null fix is ignored, and the overlay keeps its last position.
        if (bDLocation != null) {
            CListMapView.getLocationData(this.view).latitude = bDLocation.getLatitude();
            CListMapView.getLocationData(this.view).longitude = bDLocation.getLongitude();
            CListMapView.getLocationData(this.view).accuracy = bDLocation.getRadius();
            CListMapView.getLocationData(this.view).direction = bDLocation.getDerect();
            CListMapView.getLocationOverlay(this.view).setData(CListMapView.getLocationData(this.view));
            CListMapView.getMapView().refresh();
            // Coordinates are scaled by one million for GeoPoint, so 31.2304 becomes 31230400.
            // Message 1 from the view's handler is handed to animateTo with the target point.
            CListMapView.getMapController(this.view).animateTo(new GeoPoint((int) (CListMapView.getLocationData(this.view).latitude * 1000000.0d), (int) (CListMapView.getLocationData(this.view).longitude * 1000000.0d)), CListMapView.getHandler(this.view).obtainMessage(1));
        }
    }

    @Override
    public final void onReceivePoi(BDLocation bDLocation) {
    }
}
