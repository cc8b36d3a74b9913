/*
 * On resume, forwards the resume call to the map view returned by the static getMapView.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListMapView;

public final class MapResumeListener implements ActionCallback {
    public MapResumeListener(CListMapView v) {
    }

    @Override
    public final void onResume() {
        CListMapView.getMapView().onResume();
    }
}
