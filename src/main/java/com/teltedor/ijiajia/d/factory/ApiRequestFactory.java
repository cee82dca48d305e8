package com.teltedor.ijiajia.d.factory;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.UserRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps UserRequestApi onto HttpApi user and image requests. No argument is validated here.
 */
public class ApiRequestFactory implements UserRequestApi {
    @Override
    public Request requestImage(String url, Response.Listener<Bitmap> listener,
                                Response.ErrorListener errorListener) {
        // The size arguments are always 100 and 100, whatever the caller needs.
        return HttpApi.loadBitmap(url, 100, 100, listener, errorListener);
    }

    @Override
    public Request requestUserDetail(long pk, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // Builds the user detail request for pk.
        return HttpApi.createUserDetailRequest(pk, listener, errorListener);
    }

    @Override
    public Request requestAvatarUpload(String path, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Builds the avatar upload request from a path.
        return HttpApi.createAvatarUploadRequest(path, listener, errorListener);
    }

    @Override
    public Request requestChangeUserInfo(String key, int value, String jsonData,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // Builds the change user info request.
        return HttpApi.createChangeUserInfoRequest(key, value, jsonData, listener, errorListener);
    }

    @Override
    public Request requestChangePassword(String phone, String old, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the change password request.
        return HttpApi.createChangePasswordRequest(phone, old, listener, errorListener);
    }

    @Override
    public Request requestSignOut(Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        // Builds the sign-out request.
        return HttpApi.createSignOutRequest(listener, errorListener);
    }
}
