package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.NearbyRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps NearbyRequestApi onto HttpApi's nearby houses request with no checks.
 */
public class LocationRequestFactory implements NearbyRequestApi {
    @Override
    public Request requestNearby(double longitude, double latitude, int page, int size,
                                 int dist, String sort, String type, int min, int max,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // Argument order matches this method's order exactly, so swapping longitude and latitude
        // here would go unnoticed.
        return HttpApi.createNearbyHousesRequest(longitude, latitude, page, size, dist, sort, type, min, max, listener, errorListener);
    }
}
