/*
 * Stand-in for the Baidu search SDK's SearchResult (a search server that can't be had here): the
 * base of every answer, with its error code.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;
}
