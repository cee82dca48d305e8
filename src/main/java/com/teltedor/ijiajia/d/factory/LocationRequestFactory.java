/*
 * Builds the Volley request for a nearby-houses search by passing the coordinates, filters, paging
 * values and listeners unchanged to HttpApi.createNearbyHousesRequest, and returns that request
 * without queueing it, so the caller must add it to a request queue.
 */
package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.NearbyRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

public class LocationRequestFactory implements NearbyRequestApi {
    @Override
    public Request requestNearby(double latitude, double longitude, int areaId, int houseType,
                                 int totalPrice, String moreOption, String style, int page, int pageSize,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        return HttpApi.createNearbyHousesRequest(latitude, longitude, areaId, houseType, totalPrice, moreOption, style, page, pageSize, listener, errorListener);
    }
}
