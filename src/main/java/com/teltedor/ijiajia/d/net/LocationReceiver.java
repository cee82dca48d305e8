/*
 * Relays each non-null location fix from the BDLocationListener callback as a system broadcast,
 * sent through the manager's context. The broadcast has the action "ijiajia.baidu.location" and
 * carries the BDLocation in its "location" extra. Receivers must register for that action, and
 * null fixes are dropped.
 */
package com.teltedor.ijiajia.d.net;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.teltedor.ijiajia.util.DebugLog;

class LocationReceiver implements BDLocationListener {

    final BaiduLocationManager manager;

    LocationReceiver(BaiduLocationManager locationManager) {
        manager = locationManager;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        DebugLog.print("BaiduMapManager", "发送定位");
        if (location != null) {
            // 通过Intent广播形式将定位信息发出去

            Intent intent = new Intent("ijiajia.baidu.location");
            intent.putExtra("location", location);
            manager.context.sendBroadcast(intent);
        }
    }

}
