package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Each method builds a Volley request whose result arrives as a raw string.
 */
public interface ListRequestApi {

    Request requestByTag(int type, int id, String sort, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    Request requestAll(Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
