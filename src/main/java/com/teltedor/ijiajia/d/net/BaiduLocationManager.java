/*
 * Singleton wrapper around a Baidu LocationClient. getInstance creates the manager once under a
 * class lock. start builds and configures the client the first time, then starts it on every call;
 * stop halts it, and release discards both client and instance. The LocationReceiver registered in
 * start is given this manager.
 */
package com.teltedor.ijiajia.d.net;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one Baidu location client. Fixes go out through LocationReceiver as the
 * "ijiajia.baidu.location" broadcast.
 */
public class BaiduLocationManager {
    /**
     * Set by getInstance and reset to null by release.
     */
    private static BaiduLocationManager instance;
    final Context context;
    private LocationClient client;

    private BaiduLocationManager(Context context) {
        // The application context, so no activity is held by the singleton.
        this.context = context.getApplicationContext();
    }

    public static BaiduLocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BaiduLocationManager.class) {
                if (instance == null) {
                    // The first caller's context is kept; contexts passed by later callers are
                    // ignored.
                    instance = new BaiduLocationManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the client on first use: GPS on, Baidu coordinates (bd09ll), one fix per start, with
     * the address.
     */
    public void start() {
        if (client == null) {
            client = new LocationClient(context);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            client.setLocOption(option);
            // The listener is registered only when the client is built, so repeated start calls
            // never add a second receiver.
            client.registerLocationListener(new LocationReceiver(this));
        }
        // Runs on every call, including when the client already existed.
        client.start();
    }

    public void stop() {
        if (client != null) {
            client.stop();
        }
    }

    /**
     * Stops and drops the client and the instance; the next getInstance builds a new one.
     */
    public void release() {
        stop();
        client = null;
        instance = null;
    }
}
