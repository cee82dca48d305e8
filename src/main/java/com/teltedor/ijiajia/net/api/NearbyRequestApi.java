package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

public interface NearbyRequestApi {

    /**
     * Longitude comes before latitude; swapping them still compiles because both are doubles.
     */
    Request requestNearby(double longitude, double latitude, int page, int type, int radius, String range, String style,
                          int budgetMin, int budgetMax, Response.Listener<String> successListener,
                          Response.ErrorListener errorListener);

}
