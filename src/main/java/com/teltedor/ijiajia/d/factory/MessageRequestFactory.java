package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.CountRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps CountRequestApi onto HttpApi's message and inform list requests, passing arguments
 * unchanged.
 */
public class MessageRequestFactory implements CountRequestApi {

    @Override
    public Request requestCount(int cityId, int page,
                                int pageSize,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the message list request.
        return HttpApi.createMessageListRequest(cityId, page, pageSize, listener, errorListener);
    }

    @Override
    public Request requestFeed(long userId, int page, int pageSize,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        // Builds the inform list request, with userId passed first.
        return HttpApi.createInformListRequest(userId, page, pageSize, listener, errorListener);
    }
}
