package com.teltedor.ijiajia.d.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 説明：带Session的StringRequest
 */
public class SessionStringRequest extends StringRequest {
    /**
     * String request that carries the shared session cookie and an optional UTF-8 body.
     */
    private SessionCookieStore session = SessionCookieStore.getInstance();
    private Response.Listener<String> listener;
    private boolean saveSession;
    private String sessionKey;
    private String body;
    /** Session headers held since the request was built, for a sign-out sent after logout. */
    private Map<String, String> heldHeaders;

    public SessionStringRequest(String sessionKey, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.listener = listener;
        // Our own listener copy is kept because deliverResponse is overridden to call it directly.
        this.sessionKey = sessionKey;

        // 设置超时重连
        setRetryPolicy(new DefaultRetryPolicy(
                50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public SessionStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Requests built without a session key read and write the session under "sessionId_login".
        this("sessionId_login", Method.GET, url, listener, errorListener);
    }

    public SessionStringRequest(int method, String url, String body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this("sessionId_login", method, url, listener, errorListener);
        this.body = body;
    }

    public SessionStringRequest(int method, String url, String body, Response.Listener<String> listener, Response.ErrorListener errorListener, boolean shouldSaveSession) {
        this(method, url, body, listener, errorListener);
        this.saveSession = shouldSaveSession;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null or empty body returns null, so no request body is sent. Otherwise the body is
            // encoded as UTF-8.
            return !TextUtils.isEmpty(body) ? body.getBytes("utf-8") : null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Only requests built with shouldSaveSession true update and persist the session, under
        // this request's session key.
        if (saveSession) {
            session.saveSessionFromHeaders(response.headers);
            session.persistSession(sessionKey);
        }

        return super.parseNetworkResponse(response);
    }

    /**
     * Takes this request's session now: logout clears the stored one before a sign-out goes out.
     */
    public SessionStringRequest holdSession() {
        heldHeaders = new HashMap<>();
        session.restoreSessionId(sessionKey);
        session.attachSessionHeaders(heldHeaders);
        return this;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (heldHeaders != null) {
            return heldHeaders;
        }
        Map<String, String> headers = super.getHeaders();
        // Swaps the immutable empty default for a writable map before session headers are added.
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }
        // Restore must come before attach so the stored id for this key is what gets sent.
        session.restoreSessionId(sessionKey);
        session.attachSessionHeaders(headers);
        return headers;
    }
}
