/*
 * Contract for building the account requests: user detail, verify code, sign up, sign in and
 * password reset. Each method returns a Volley Request and reports through the given listeners,
 * with success delivered as the raw response string.
 */
package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

public interface AccountRequestApi {

    /**
     * Only this call is keyed by a long user id; the rest take a mobile number.
     */
    Request requestUserDetail(long userId, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    Request requestVerifyCode(String mobile, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    /**
     * userType and verifyCode are passed through together as given by the caller.
     */
    Request requestSignUp(String mobile, String password, int userType, String verifyCode, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    Request requestSignIn(String mobile, String password, Response.Listener<String> successListener, Response.ErrorListener errorListener);

    /**
     * Reset takes the same mobile, password and verify code as sign up, but no user type.
     */
    Request requestResetPassword(String mobile, String password, String verifyCode, Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
