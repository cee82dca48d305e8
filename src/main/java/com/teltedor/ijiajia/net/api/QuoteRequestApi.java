/*
 * Contract for requesting a decoration quote by city, area and mobile number, and for the apply
 * count, which takes only the listeners.
 */
package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Each method builds a Volley request whose result arrives as a raw string.
 */
public interface QuoteRequestApi {

    Request requestQuote(int cityId, int area, String mobile, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    Request requestApplyCount(Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
