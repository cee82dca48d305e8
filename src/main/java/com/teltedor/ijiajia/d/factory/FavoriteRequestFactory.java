package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.PageRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps PageRequestApi onto HttpApi collection requests. Arguments pass through unchanged.
 */
public class FavoriteRequestFactory implements PageRequestApi {

    @Override
    public Request requestPage(long userId, int page, int pageSize,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        // Builds the collected houses request.
        return HttpApi.createCollectHousesRequest(userId, page, pageSize, listener, errorListener);
    }

    @Override
    public Request requestRanking(long userId, int page, int pageSize,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Builds the collected layouts request with the same userId, page and pageSize.
        return HttpApi.createCollectLayoutsRequest(userId, page, pageSize, listener, errorListener);
    }
}
