/*
 * Passes the city name from each location broadcast to the CityActivity presenter.
 */
package com.teltedor.ijiajia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.location.BDLocation;

/**
 * Every broadcast with a non-null location updates the location city, not just the first one.
 */
class CityLocationReceiver extends BroadcastReceiver {
    final CityActivity activity;

    CityLocationReceiver(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        // Only the location action is handled, and only when the intent carries extras.
        if ("ijiajia.baidu.location".equals(action) &&
                bundle != null) {
            Log.i("CityActivity", "收到定位");
            BDLocation location = bundle.getParcelable("location");
            // A missing location parcelable is skipped without notice. The presenter gets only the
            // city string; the province is just logged.
            if (location != null) {
                activity.cityPresenter.onLocated(location.getCity());
                Log.i("CityActivity", location.getCity() + " " + location.getProvince());
            }

        }
    }
}
