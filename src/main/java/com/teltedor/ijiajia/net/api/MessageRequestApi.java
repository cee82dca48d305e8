/*
 * Contract for the paged message and notice list requests, each returning a Volley Request that
 * reports the raw response string.
 */
package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

public interface MessageRequestApi {

    /**
     * Messages are listed per city, notices per user.
     */
    Request requestMessageList(int cityId, int page, int pageSize, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    Request requestNoticeList(long userId, int page, int pageSize, Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
