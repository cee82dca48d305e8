package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Paged list requests; each returns the built Volley request for the caller to queue.
 */
public interface PageRequestApi {

    Request requestPage(long token, int page, int type, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    Request requestRanking(long token, int page, int type, Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
