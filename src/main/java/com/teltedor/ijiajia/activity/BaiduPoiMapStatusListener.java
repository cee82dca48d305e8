/*
 * Listens to Baidu map status changes for BaiduPoiActivity. Only the start of a change acts: it
 * closes the info window through the activity's baiduMap field.
 */
package com.teltedor.ijiajia.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * Moving the map closes the place's info window; a tap on the location marker shows it again.
 */
class BaiduPoiMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final BaiduPoiActivity activity;

    BaiduPoiMapStatusListener(BaiduPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        activity.baiduMap.hideInfoWindow();
    }

    /**
     * Intermediate and final status changes are ignored.
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
    }
}
