/*
 * Builds user account requests: user detail, avatar upload, profile and password changes,
 * sign-out, and a bitmap request for image URLs. Each method forwards its arguments to one HttpApi
 * factory and returns the result. The image request is the only one whose listener receives a
 * Bitmap instead of a string body.
 */
package com.teltedor.ijiajia.d.factory;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.UserRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps UserRequestApi onto HttpApi user and image requests. No argument is validated here.
 */
public class UserRequestFactory implements UserRequestApi {
    @Override
    public Request requestImage(String url, Response.Listener<Bitmap> listener,
                                Response.ErrorListener errorListener) {
        // The size arguments are always 100 and 100, whatever the caller needs.
        return HttpApi.loadBitmap(url, 100, 100, listener, errorListener);
    }

    /**
     * Same HttpApi call as AccountRequestFactory.requestUserDetail.
     */
    @Override
    public Request requestUserDetail(long userId, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // Builds the user detail request for userId.
        return HttpApi.createUserDetailRequest(userId, listener, errorListener);
    }

    /**
     * Only the path string is passed; the file is not opened or checked here.
     */
    @Override
    public Request requestAvatarUpload(String avatarFilePath, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Builds the avatar upload request from a path.
        return HttpApi.createAvatarUploadRequest(avatarFilePath, listener, errorListener);
    }

    /**
     * nickName and sex are Strings and cityId an int; all reach HttpApi unchanged, including null
     * or empty text.
     */
    @Override
    public Request requestChangeUserInfo(String nickName, int cityId, String sex,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // Builds the change user info request.
        return HttpApi.createChangeUserInfoRequest(nickName, cityId, sex, listener, errorListener);
    }

    @Override
    public Request requestChangePassword(String oldPassword, String newPassword, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the change password request.
        return HttpApi.createChangePasswordRequest(oldPassword, newPassword, listener, errorListener);
    }

    /**
     * Takes no user id or token argument.
     */
    @Override
    public Request requestSignOut(Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        // Builds the sign-out request.
        return HttpApi.createSignOutRequest(listener, errorListener);
    }
}
