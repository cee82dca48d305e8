package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.RangeRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps RangeRequestApi onto HttpApi's house list and VR list requests. Arguments pass through.
 */
public class HouseListRequestFactory implements RangeRequestApi {

    @Override
    public Request requestRange(int cityId, int areaId, int houseType, int style, int page, int pageSize,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the house list request.
        return HttpApi.createHouseListRequest(cityId, areaId, houseType, style, page, pageSize, listener, errorListener);
    }

    @Override
    public Request requestStatus(String houseLayoutId, int page, int pageSize,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // Builds the VR list request with houseLayoutId, page and pageSize.
        return HttpApi.createVrListRequest(houseLayoutId, page, pageSize, listener, errorListener);
    }
}
