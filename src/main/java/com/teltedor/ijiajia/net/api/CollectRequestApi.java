/*
 * Contract for listing a user's collected houses and collected house types page by page, with the
 * same userId, page and pageSize parameters for both.
 */
package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Paged list requests; each returns the built Volley request for the caller to queue.
 */
public interface CollectRequestApi {

    Request requestCollectedHouses(long userId, int page, int pageSize, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    Request requestCollectedLayouts(long userId, int page, int pageSize, Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
