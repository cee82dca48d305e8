/*
 * Contract for the user's requests: sign out, profile detail, image fetch, profile change, avatar
 * upload and password change. Each returns a Volley Request for the caller to queue.
 */
package com.teltedor.ijiajia.net.api;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.Response;

public interface UserRequestApi {

    Request requestSignOut(Response.Listener<String> listener, Response.ErrorListener errorListener);

    Request requestUserDetail(long userId, Response.Listener<String> listener, Response.ErrorListener errorListener);

    /**
     * Only requestImage delivers a decoded Bitmap; the others deliver the raw response string.
     */
    Request requestImage(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener);

    /**
     * Sends the nickname, city id and sex together.
     */
    Request requestChangeUserInfo(String nickName, int cityId, String sex, Response.Listener<String> listener, Response.ErrorListener errorListener);

    /**
     * The avatar is sent as a local file path, not as a Bitmap.
     */
    Request requestAvatarUpload(String avatarFilePath, Response.Listener<String> listener, Response.ErrorListener errorListener);

    /**
     * Takes only the old and new password; no user id is passed.
     */
    Request requestChangePassword(String oldPassword, String newPassword, Response.Listener<String> listener, Response.ErrorListener errorListener);

}
