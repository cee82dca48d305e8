/*
 * Listens for the location broadcast and gives the first fix to the owning BaiduPoiActivity. It
 * then stops that activity's location presenter, so no further updates are needed.
 */
package com.teltedor.ijiajia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.location.BDLocation;

class BaiduPoiLocationReceiver extends BroadcastReceiver {
    final BaiduPoiActivity activity;

    BaiduPoiLocationReceiver(BaiduPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if ("ijiajia.baidu.location".equals(action) &&
                bundle != null) {
            Log.i("BaiduPoiActivity", "收到定位");
            BDLocation location = bundle.getParcelable("location");
            // Only the first fix is kept: once currentLocation is non-null, later broadcasts
            // change nothing.
            if (activity.currentLocation == null) {
                activity.currentLocation = location;
                activity.locationPresenter.stop();
            }
        }
    }
}
