package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.CollectRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps CollectRequestApi onto HttpApi collection requests. Arguments pass through unchanged.
 */
public class ItemRequestFactory implements CollectRequestApi {

    @Override
    public Request requestCollectedHouses(long uid, int page, int size,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        // Builds the collected houses request.
        return HttpApi.createCollectHousesRequest(uid, page, size, listener, errorListener);
    }

    @Override
    public Request requestCollectedLayouts(long uid, int page, int size,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Builds the collected layouts request with the same uid, page and size.
        return HttpApi.createCollectLayoutsRequest(uid, page, size, listener, errorListener);
    }
}
