/*
 * Stand-in for the Baidu search SDK's PoiIndoorResult (a search server that can't be had here):
 * the app only names it in its listener; no search here answers with it.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
