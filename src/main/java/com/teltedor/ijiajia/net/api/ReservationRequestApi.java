/*
 * Contract for listing a user's reservations page by page and deleting one by id; both return a
 * Volley Request that reports the raw response string.
 */
package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

public interface ReservationRequestApi {

    Request requestReservationList(long userId, int page, int pageSize, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    /**
     * Deleting takes only the reservation id.
     */
    Request requestReservationDelete(long reservationId, Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
