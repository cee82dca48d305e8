package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.MessageRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps MessageRequestApi onto HttpApi's message and inform list requests, passing arguments
 * unchanged.
 */
public class PageRequestFactory implements MessageRequestApi {

    @Override
    public Request requestMessageList(int category, int count,
                                int type,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the message list request.
        return HttpApi.createMessageListRequest(category, count, type, listener, errorListener);
    }

    @Override
    public Request requestNoticeList(long mask, int category, int count,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        // Builds the inform list request, with mask passed first.
        return HttpApi.createInformListRequest(mask, category, count, listener, errorListener);
    }
}
