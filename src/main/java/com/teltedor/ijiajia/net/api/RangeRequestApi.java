package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

public interface RangeRequestApi {

    /**
     * Six int criteria in a fixed order; passing them in the wrong order still compiles.
     */
    Request requestRange(int area, int room, int hall, int office, int age, int rank, Response.Listener<String> successListener,
                         Response.ErrorListener errorListener);

    Request requestStatus(String token, int type, int id, Response.Listener<String> successListener,
                          Response.ErrorListener errorListener);

}
