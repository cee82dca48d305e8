/*
 * Stand-in for the Baidu location SDK's BDLocationListener (a device fix that can't be had here).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
