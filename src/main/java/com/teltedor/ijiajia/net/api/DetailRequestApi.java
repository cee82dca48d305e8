package com.teltedor.ijiajia.net.api;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.Response;

public interface DetailRequestApi {

    Request requestHome(Response.Listener<String> listener, Response.ErrorListener errorListener);

    Request requestDetail(long id, Response.Listener<String> listener, Response.ErrorListener errorListener);

    /**
     * Only requestImage delivers a decoded Bitmap; the others deliver the raw response string.
     */
    Request requestImage(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener);

    /**
     * The token here is a String, unlike the long token taken by the paged APIs.
     */
    Request requestUpload(String filePath, int type, String token, Response.Listener<String> listener, Response.ErrorListener errorListener);

    Request requestProfile(String token, Response.Listener<String> listener, Response.ErrorListener errorListener);

    Request requestLogin(String phone, String password, Response.Listener<String> listener, Response.ErrorListener errorListener);

}
