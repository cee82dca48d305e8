/*
 * Stand-in for the Baidu location SDK's LocationClient (a device fix that can't be had here): each
 * start delivers one fix to the registered listeners on the main looper. The fix comes from the
 * Java system properties ijiajia.location.lat, .lng, .radius, .city and .province, by default a
 * point in central Shanghai.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * A client stopped before the fix arrives delivers nothing.
     */
    public void start() {
        started = true;
        final BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("ijiajia.location.lat", "31.2304")),
                Double.parseDouble(System.getProperty("ijiajia.location.lng", "121.4737")),
                Float.parseFloat(System.getProperty("ijiajia.location.radius", "40")),
                System.getProperty("ijiajia.location.city", "上海市"),
                System.getProperty("ijiajia.location.province", "上海市"));
        handler.post(() -> {
            if (started) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
