/*
 * Stand-in for the Baidu search SDK's PoiInfo (a search server that can't be had here): one place
 * in a nearby-search answer.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
