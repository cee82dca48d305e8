/*
 * Builds the quote request and the apply count request, returning the Request objects HttpApi
 * creates.
 */
package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.QuoteRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps QuoteRequestApi onto two HttpApi requests. Arguments pass straight through.
 */
public class QuoteRequestFactory implements QuoteRequestApi {

    /**
     * cityId, areaId and mobile are forwarded without a range or format check.
     */
    @Override
    public Request requestQuote(int cityId, int areaId, String mobile,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the quote request.
        return HttpApi.createQuoteRequest(cityId, areaId, mobile, listener, errorListener);
    }

    @Override
    public Request requestApplyCount(Response.Listener<String> listener,
                              Response.ErrorListener errorListener) {
        // Builds the apply count request, which takes no parameters.
        return HttpApi.createApplyCountRequest(listener, errorListener);
    }
}
