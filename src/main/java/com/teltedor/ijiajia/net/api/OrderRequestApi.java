package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

public interface OrderRequestApi {

    /**
     * Only this call is keyed by a long id; the rest take a String token.
     */
    Request requestOrder(long id, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    Request requestCategory(String token, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    /**
     * timeType and time are passed through together as given by the caller.
     */
    Request requestAddress(String token, String phone, int timeType, String time, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    Request requestCoupon(String token, String code, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    Request requestBinding(String token, String phone, String code, Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
