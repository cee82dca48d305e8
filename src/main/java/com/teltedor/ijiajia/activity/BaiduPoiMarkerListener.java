package com.teltedor.ijiajia.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class BaiduPoiMarkerListener implements BaiduMap.OnMarkerClickListener {
    final BaiduPoiActivity activity;

    BaiduPoiMarkerListener(BaiduPoiActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the location marker opens the info window. Clicks on any other marker go to the
     * overlay of the last search results, if any.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker == activity.locationMarker) {
            activity.showInfoWindow();
            return true;
        }
        return activity.poiMarkerListener != null && activity.poiMarkerListener.onMarkerClick(marker);
    }
}
