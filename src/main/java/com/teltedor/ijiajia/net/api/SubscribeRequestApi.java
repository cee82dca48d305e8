package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

public interface SubscribeRequestApi {

    Request requestSubscribe(long token, int type, int id, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    /**
     * Unsubscribe takes only the token, with no type or id to narrow it.
     */
    Request requestUnsubscribe(long token, Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
