/*
 * Builds the two paged message requests and returns what HttpApi creates. The message list is
 * chosen by city and the notice list by user.
 */
package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.MessageRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps MessageRequestApi onto HttpApi's message and inform list requests, passing arguments
 * unchanged.
 */
public class MessageRequestFactory implements MessageRequestApi {

    /**
     * Keyed by cityId, unlike requestNoticeList, which is keyed by userId.
     */
    @Override
    public Request requestMessageList(int cityId, int page,
                                int pageSize,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the message list request.
        return HttpApi.createMessageListRequest(cityId, page, pageSize, listener, errorListener);
    }

    @Override
    public Request requestNoticeList(long userId, int page, int pageSize,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        // Builds the inform list request, with userId passed first.
        return HttpApi.createInformListRequest(userId, page, pageSize, listener, errorListener);
    }
}
