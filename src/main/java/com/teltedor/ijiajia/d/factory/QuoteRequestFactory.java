package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.ListRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps ListRequestApi onto two HttpApi requests. Arguments pass straight through.
 */
public class QuoteRequestFactory implements ListRequestApi {

    @Override
    public Request requestByTag(int cityId, int areaId, String mobile,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the quote request.
        return HttpApi.createQuoteRequest(cityId, areaId, mobile, listener, errorListener);
    }

    @Override
    public Request requestAll(Response.Listener<String> listener,
                              Response.ErrorListener errorListener) {
        // Builds the apply count request, which takes no parameters.
        return HttpApi.createApplyCountRequest(listener, errorListener);
    }
}
