/*
 * On destroy, stops the location client if the map view has one, then destroys the map view
 * returned by the static getMapView.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListMapView;

public final class MapDestroyListener implements Destroyable {
    private CListMapView view;

    public MapDestroyListener(CListMapView v) {
        this.view = v;
    }

    @Override
    public final void onDestroy() {
        if (CListMapView.getLocationClient(this.view) != null) {
            CListMapView.getLocationClient(this.view).stop();
        }
        CListMapView.getMapView().destroy();
    }
}
