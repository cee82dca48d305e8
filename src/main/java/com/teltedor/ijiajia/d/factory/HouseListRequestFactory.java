/*
 * Builds two list requests: the house layout list, filtered by city, area, house type and style,
 * and the VR list for one layout. Both are paged by page and pageSize.
 */
package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.VrListRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps VrListRequestApi onto HttpApi's house list and VR list requests. Arguments pass through.
 */
public class HouseListRequestFactory implements VrListRequestApi {

    @Override
    public Request requestLayoutList(int cityId, int areaId, int houseType, int style, int page, int pageSize,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the house list request.
        return HttpApi.createHouseListRequest(cityId, areaId, houseType, style, page, pageSize, listener, errorListener);
    }

    /**
     * houseLayoutId is a String here while the list filters above are ints; it is neither parsed
     * nor checked.
     */
    @Override
    public Request requestVrList(String houseLayoutId, int page, int pageSize,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // Builds the VR list request with houseLayoutId, page and pageSize.
        return HttpApi.createVrListRequest(houseLayoutId, page, pageSize, listener, errorListener);
    }
}
