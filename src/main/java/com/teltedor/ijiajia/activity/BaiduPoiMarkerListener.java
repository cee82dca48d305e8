package com.teltedor.ijiajia.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class BaiduPoiMarkerListener implements BaiduMap.OnMarkerClickListener {
    final BaiduPoiActivity activity;

    BaiduPoiMarkerListener(BaiduPoiActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the location marker opens the info window. Clicks on any other marker return false.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker == activity.locationMarker) {
            activity.showInfoWindow();
            return true;
        }
        return false;
    }
}
