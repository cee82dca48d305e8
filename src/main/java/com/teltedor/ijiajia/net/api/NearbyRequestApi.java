package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

public interface NearbyRequestApi {

    /**
     * Latitude comes before longitude; swapping them still compiles because both are doubles.
     */
    Request requestNearby(double latitude, double longitude, int areaId, int houseType, int totalPrice, String moreOption, String style,
                          int page, int pageSize, Response.Listener<String> successListener,
                          Response.ErrorListener errorListener);

}
