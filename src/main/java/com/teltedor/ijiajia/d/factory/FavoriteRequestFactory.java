/*
 * Builds the two collection list requests, houses and layouts. Both take the same userId, page and
 * pageSize and differ only in the HttpApi factory they call.
 */
package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.CollectRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps CollectRequestApi onto HttpApi collection requests. Arguments pass through unchanged.
 */
public class FavoriteRequestFactory implements CollectRequestApi {

    /**
     * page and pageSize are not checked, so zero or negative values reach HttpApi as they are.
     */
    @Override
    public Request requestCollectedHouses(long userId, int page, int pageSize,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        // Builds the collected houses request.
        return HttpApi.createCollectHousesRequest(userId, page, pageSize, listener, errorListener);
    }

    @Override
    public Request requestCollectedLayouts(long userId, int page, int pageSize,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Builds the collected layouts request with the same userId, page and pageSize.
        return HttpApi.createCollectLayoutsRequest(userId, page, pageSize, listener, errorListener);
    }
}
