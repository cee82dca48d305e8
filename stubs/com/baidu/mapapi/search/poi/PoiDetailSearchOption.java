/*
 * Stand-in for the Baidu search SDK's PoiDetailSearchOption (a search server that can't be had
 * here).
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String poiUid;

    public PoiDetailSearchOption poiUid(String poiUid) {
        this.poiUid = poiUid;
        return this;
    }
}
