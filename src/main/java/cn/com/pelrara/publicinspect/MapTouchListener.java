/*
 * Map touch handler for MyMapActivity. Single and double taps do nothing. A long press re-centres
 * on the pressed point, starts a reverse-geocode search for it, and replaces any existing marker
 * with a single new marker there.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MyMapActivity;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapTouchListener implements MKMapTouchListener {
    public MapTouchListener(MyMapActivity myMapActivity) {
        this.activity = myMapActivity;
    }

    @Override
    public final void onMapClick(GeoPoint geoPoint) {
    }

    @Override
    public final void onMapDoubleClick(GeoPoint geoPoint) {
    }

    @Override
    public final void onMapLongClick(GeoPoint geoPoint) {
        // The centre is stored before the search starts, so the point is recorded when the geocode
        // result comes back.
        MyMapActivity.setMapCenterPoint(this.activity, geoPoint);
        this.activity.mMKSearch.reverseGeocode(geoPoint);
        // Clearing the item overlay first keeps at most one selected marker on the map.
        MyMapActivity.getItemOverlay(this.activity).removeAll();
        // The new item has an empty title and snippet. It must be stored before the next line
        // reads it back with getSelectedItem.
        MyMapActivity.setSelectedItem(this.activity, new OverlayItem(geoPoint, "", ""));
        MyMapActivity.getSelectedItem(this.activity).setMarker(this.activity.getResources().getDrawable(2130837941));
        MyMapActivity.getItemOverlay(this.activity).addItem(MyMapActivity.getSelectedItem(this.activity));
        // The refresh draws the new marker, and the controller then animates the view to the
        // pressed point.
        this.activity.mapView.refresh();
        this.activity.mapView.getController().animateTo(geoPoint);
    }

    final MyMapActivity activity;
}
