/*
 * Builds the paged reservation list request for a user and the delete request for one reservation,
 * both by direct calls to HttpApi.
 */
package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.ReservationRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps ReservationRequestApi onto HttpApi's reservation requests. No argument is checked.
 */
public class ReservationRequestFactory implements ReservationRequestApi {

    @Override
    public Request requestReservationList(long userId, int page, int pageSize,
                                    Response.Listener<String> listener,
                                    Response.ErrorListener errorListener) {
        // Builds the reservation list request.
        return HttpApi.createReservationListRequest(userId, page, pageSize, listener, errorListener);
    }

    /**
     * Takes the reservation's own id, not the userId that the list request uses.
     */
    @Override
    public Request requestReservationDelete(long reservationId, Response.Listener<String> listener,
                                      Response.ErrorListener errorListener) {
        // Builds the reservation delete request for reservationId.
        return HttpApi.createReservationDeleteRequest(reservationId, listener, errorListener);
    }
}
