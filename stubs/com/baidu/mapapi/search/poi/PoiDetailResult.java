/*
 * Stand-in for the Baidu search SDK's PoiDetailResult (a search server that can't be had here):
 * the answer to a lookup by uid.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    String name;

    public String getName() {
        return name;
    }
}
