/*
 * Forwards state saving to the map view, which writes its instance state into the bundle it is
 * given.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client2481274.view.CListMapView;

public final class MapSaveStateListener implements SaveStateCallback {
    public MapSaveStateListener(CListMapView v) {
    }

    @Override
    public final void saveState(Bundle savedInstanceState) {
        CListMapView.getMapView().onSaveInstanceState(savedInstanceState);
    }
}
