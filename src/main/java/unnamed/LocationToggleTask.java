/*
 * Flips the map view's locating flag and applies the new state. Turning on starts the location
 * client if needed, configures it, requests a fix, enables the compass and shows the locate_on
 * image; turning off stops the client and compass and shows locate_off.
 */
package unnamed;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListMapView;

final class LocationToggleTask implements Runnable {
    private LocateButtonClickListener owner;

    LocationToggleTask(LocateButtonClickListener v) {
        this.owner = v;
    }

    @Override
    public final void run() {
        CListMapView.setLocating(this.owner.view, !CListMapView.isLocating(this.owner.view));
        if (CListMapView.isLocating(this.owner.view)) {
            // Start and stop are guarded by isStarted, so repeated toggles never start or stop an
            // already running or stopped client.
            if (!CListMapView.getLocationClient(this.owner.view).isStarted()) {
                CListMapView.getLocationClient(this.owner.view).start();
            }
            CListMapView.configureLocation(this.owner.view);
            CListMapView.getLocationClient(this.owner.view).requestLocation();
            CListMapView.getLocationOverlay(this.owner.view).enableCompass();
            CListMapView.getLocateButton(this.owner.view).setBackgroundResource(R.drawable.locate_on);
            return;
        }
        if (CListMapView.getLocationClient(this.owner.view).isStarted()) {
            CListMapView.getLocationClient(this.owner.view).stop();
        }
        CListMapView.getLocationOverlay(this.owner.view).disableCompass();
        CListMapView.getLocateButton(this.owner.view).setBackgroundResource(R.drawable.locate_off);
    }
}
