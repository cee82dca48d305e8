package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

public interface CountRequestApi {

    /**
     * Unlike the other paged calls, the page size is passed explicitly as limit.
     */
    Request requestCount(int type, int page, int limit, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    Request requestFeed(long token, int page, int type, Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
