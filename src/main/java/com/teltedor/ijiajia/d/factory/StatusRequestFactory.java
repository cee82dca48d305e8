package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.ReservationRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps ReservationRequestApi onto HttpApi's reservation requests. No argument is checked.
 */
public class StatusRequestFactory implements ReservationRequestApi {

    @Override
    public Request requestReservationList(long likes, int status, int action,
                                    Response.Listener<String> listener,
                                    Response.ErrorListener errorListener) {
        // Builds the reservation list request.
        return HttpApi.createReservationListRequest(likes, status, action, listener, errorListener);
    }

    @Override
    public Request requestReservationDelete(long likes, Response.Listener<String> listener,
                                      Response.ErrorListener errorListener) {
        // Builds the reservation delete request for likes.
        return HttpApi.createReservationDeleteRequest(likes, listener, errorListener);
    }
}
