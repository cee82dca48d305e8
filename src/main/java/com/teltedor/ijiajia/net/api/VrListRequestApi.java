/*
 * Contract for the paged house type list, filtered by city, area, house type and style, and for
 * the paged VR list of one house type.
 */
package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

public interface VrListRequestApi {

    /**
     * Six int criteria in a fixed order; passing them in the wrong order still compiles.
     */
    Request requestLayoutList(int cityId, int areaId, int houseType, int style, int page, int pageSize, Response.Listener<String> successListener,
                         Response.ErrorListener errorListener);

    /**
     * The house type id is a String here, while the other ids in these contracts are numbers.
     */
    Request requestVrList(String houseLayoutId, int page, int pageSize, Response.Listener<String> successListener,
                          Response.ErrorListener errorListener);

}
