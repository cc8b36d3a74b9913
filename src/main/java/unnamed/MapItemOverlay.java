/*
 * Puts a marker on the map for each banner item that has coordinates, and handles taps on the
 * markers in two steps. The first tap on a marker moves the popup there, shows the item's title
 * and records the index as selected. A second tap on the same marker runs the item's default
 * action, or its first action, and clears the selection. A tap elsewhere on the map hides the
 * popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2481274.MapCardActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapItemOverlay extends ItemizedOverlay {
    private TextView infoView;
    private CListMapView listMapView;
    private ArrayList items;
    private GeoPoint[] points;

    public MapItemOverlay(CListMapView v, Drawable marker, ArrayList items, MapView mapView) {
        super(marker, mapView);
        this.listMapView = v;
        this.items = new ArrayList();
        // There is one slot per item. An item with an empty latitude or longitude keeps a null
        // slot and gets no overlay item; the items kept line up with the overlay items.
        this.points = new GeoPoint[items.size()];
        for (int i = 0; i < this.points.length; i++) {
            if (((BannerItem) items.get(i)).detail.mapItem.latitude.equals("") || ((BannerItem) items.get(i)).detail.mapItem.longitude.equals("")) {
            } else {
                // Degrees are scaled to micro-degrees for GeoPoint, so a latitude of 39.915
                // becomes 39915000; the int cast drops any finer digits.
                this.points[i] = new GeoPoint((int) (Double.parseDouble(((BannerItem) items.get(i)).detail.mapItem.latitude) * 1000000.0d), (int) (Double.parseDouble(((BannerItem) items.get(i)).detail.mapItem.longitude) * 1000000.0d));
                // Markers are appended to the view's overlay list, which onTap reads by the same
                // index.
                CListMapView.getOverlayItems(v).add(new OverlayItem(this.points[i], "", ""));
                this.items.add(items.get(i));
            }
        }
    }

    @Override
    protected final boolean onTap(int index) {
        // A tap on the already selected marker acts on it instead of moving the popup.
        if (CListMapView.getSelectedIndex(this.listMapView) == index) {
            ActionItem actionItem;
            BannerItem bannerItem = (BannerItem) this.items.get(CListMapView.getSelectedIndex(this.listMapView));
            if (bannerItem.actions == null || bannerItem.actions.size() <= 0) {
                return true;
            }
            // The first action is the fallback, and the loop replaces it with the first action
            // flagged isDefault; with flags false, true, true, the second action is picked.
            actionItem = (ActionItem) bannerItem.actions.get(0);
            int i = 0;
            while (i < bannerItem.actions.size()) {
                if (((ActionItem) bannerItem.actions.get(i)).isDefault) {
                    actionItem = (ActionItem) bannerItem.actions.get(i);
                    break;
                }
                i++;
            }
            if (actionItem != null) {
                // The selection resets to -1 before acting, so the next tap on this marker shows
                // the popup again.
                CListMapView.setSelectedIndex(this.listMapView, -1);
                // Type 16 opens MapCardActivity with the item's map data as a serializable extra;
                // every other type goes to ActionHelper.runAction.
                if (actionItem.type == 16) {
                    Intent intent = new Intent(CListMapView.getActivity(this.listMapView), MapCardActivity.class);
                    intent.putExtra("isExtends", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mapitem", bannerItem.detail.mapItem);
                    intent.putExtras(bundle);
                    CListMapView.getActivity(this.listMapView).startActivity(intent);
                    return true;
                }
                ActionHelper.runAction(CListMapView.getActivity(this.listMapView), actionItem, null);
            }
            return true;
        }
        GeoPoint point = ((OverlayItem) CListMapView.getOverlayItems(this.listMapView).get(index)).getPoint();
        // Moves the popup to the tapped point, wrapping its content.
        CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 1));
        CListMapView.getPopupView().setVisibility(View.VISIBLE);
        this.infoView = (TextView) CListMapView.getPopupView().findViewById(R.id.item_title);
        this.infoView.setText(((BannerItem) this.items.get(index)).detail.mapItem.title);
        // Recording the index here is what makes a second tap on this marker take the action
        // branch above.
        CListMapView.setSelectedIndex(this.listMapView, index);
        return true;
    }

    @Override
    public final boolean onTap(GeoPoint p, MapView mapView) {
        // Any tap on the map hides the popup before the library's default tap handling runs.
        CListMapView.getPopupView().setVisibility(View.GONE);
        return super.onTap(p, mapView);
    }
}
