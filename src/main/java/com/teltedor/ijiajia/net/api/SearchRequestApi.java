package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.List;

public interface SearchRequestApi {

    /**
     * Filters the search by style, room and a list of rank values.
     */
    Request requestSearch(long token, int type, String style, String room, List<String> rank, Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
