/*
 * Volley POST request whose body is a multipart entity. The caller fills getMultiPartEntity with
 * parts before the request is queued, because getBody and getBodyContentType read the entity when
 * Volley sends it. getHeaders reloads the stored login session id and adds it as a cookie. The
 * response is decoded to a string and given to the listener.
 */
package com.teltedor.ijiajia.d.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.entity.MultipartEntity;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 説明：带Session的文件上传请求（multipart/form-data，POST）
 */
public class MultipartRequest extends Request<String> {
    private SessionCookieStore session = SessionCookieStore.getInstance();
    private MultipartEntity entity = new MultipartEntity();
    private Response.Listener<String> listener;

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public MultipartEntity getMultiPartEntity() {
        return entity;
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType();
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            entity.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If writing fails, the bytes written before the error are what is returned.
        return out.toByteArray();
    }

    @Override
    public Map<String, String> getHeaders() {
        // 与 SessionStringRequest 一样带上登录的 session
        Map<String, String> headers = new HashMap<>();
        // The key must match the one used by persistSession; a missing key keeps the id already in
        // memory.
        session.restoreSessionId("sessionId_login");
        session.attachSessionHeaders(headers);
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the Content-Type header; Volley's HttpHeaderParser falls back
            // to ISO-8859-1 when none is given.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // Decodes with the platform default charset instead.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
