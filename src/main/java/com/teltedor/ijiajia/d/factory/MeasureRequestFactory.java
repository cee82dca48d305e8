package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.VrListRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps VrListRequestApi onto HttpApi's house list and VR list requests. Arguments pass through.
 */
public class MeasureRequestFactory implements VrListRequestApi {

    @Override
    public Request requestLayoutList(int area, int tag, int page, int size, int filter, int min,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the house list request.
        return HttpApi.createHouseListRequest(area, tag, page, size, filter, min, listener, errorListener);
    }

    @Override
    public Request requestVrList(String status, int page, int size,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // Builds the VR list request with status, page and size.
        return HttpApi.createVrListRequest(status, page, size, listener, errorListener);
    }
}
