/*
 * Loads a Bitmap through Volley while carrying a session cookie from the shared
 * SessionCookieStore. getHeaders restores the id stored under sessionKey and attaches it to every
 * outgoing request. When saveSession is true, parseNetworkResponse takes the session from the
 * response headers and persists it under the same key before ImageRequest decodes the image. Each
 * request waits up to 50 seconds and is not retried.
 */
package com.teltedor.ijiajia.d.net;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 説明：带Session的ImageRequest
 */
public class SessionImageRequest extends ImageRequest {

    /**
     * The store is a process-wide singleton, so an id saved here is the one other session requests
     * restore.
     */
    private SessionCookieStore session = SessionCookieStore.getInstance();
    private String sessionKey;
    /**
     * Defaults to false, so image responses leave the stored session alone unless the
     * eight-argument constructor asks otherwise.
     */
    private boolean saveSession = false;

    public SessionImageRequest(String sessionKey, String url, Response.Listener<Bitmap> listener,
                               int maxWidth, int maxHeight, Bitmap.Config decodeConfig,
                               Response.ErrorListener errorListener) {
        // Scale type is fixed to CENTER. maxWidth and maxHeight go to ImageRequest to bound the
        // decoded size, and the retry policy set below gives a 50000 ms timeout with zero retries.
        super(url, listener, maxWidth, maxHeight, ImageView.ScaleType.CENTER, decodeConfig,
                errorListener);
        this.sessionKey = sessionKey;
        //设置超时重连
        setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public SessionImageRequest(String sessionKey, String url, Response.Listener<Bitmap> listener,
                               int maxWidth, int maxHeight, Bitmap.Config decodeConfig,
                               Response.ErrorListener errorListener, boolean shouldSaveSession) {
        this(sessionKey, url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
        this.saveSession = shouldSaveSession;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // Volley's base getHeaders returns an immutable empty map, so a fresh HashMap is needed
        // before the session headers can be added.
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }
        // Restoring before attaching makes each request send the id last persisted under sessionKey,
        // not just the one in memory.
        session.restoreSessionId(sessionKey);
        session.attachSessionHeaders(headers);
        return headers;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        // Session cookies are read only when the caller opted in, and are persisted under the same
        // sessionKey.
        if (saveSession) {
            session.saveSessionFromHeaders(response.headers);
            session.persistSession(sessionKey);
        }
        // Bitmap decoding and error handling stay with ImageRequest once the session step is done.
        return super.parseNetworkResponse(response);
    }
}
