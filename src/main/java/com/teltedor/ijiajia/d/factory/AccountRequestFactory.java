/*
 * Builds account requests: sign-in, sign-up, verify code, password reset and user detail. Each
 * method hands its arguments and both Volley callbacks to the matching HttpApi factory and returns
 * the Request it builds. Success bodies reach the listener as strings; failures go to
 * errorListener. Nothing here checks inputs, so empty mobiles or passwords reach HttpApi
 * unchanged.
 */
package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.AccountRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps AccountRequestApi onto HttpApi account requests. Arguments are forwarded as given.
 */
public class AccountRequestFactory implements AccountRequestApi {
    /**
     * No trimming or empty check is done on mobile or password before the call.
     */
    @Override
    public Request requestSignIn(String mobile, String password,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // Builds the sign-in request from mobile and password.
        return HttpApi.createSignInRequest(mobile, password, listener, errorListener);
    }

    /**
     * Same HttpApi call as UserRequestFactory.requestUserDetail.
     */
    @Override
    public Request requestUserDetail(long userId, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the user detail request for userId.
        return HttpApi.createUserDetailRequest(userId, listener, errorListener);
    }

    @Override
    public Request requestVerifyCode(String mobile, Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
        // Builds the verify code request for mobile.
        return HttpApi.createVerifyCodeRequest(mobile, listener, errorListener);
    }

    @Override
    public Request requestResetPassword(String mobile, String password, String verifyCode,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Builds the reset password request.
        return HttpApi.createResetPasswordRequest(mobile, password, verifyCode, listener, errorListener);
    }

    /**
     * utype is passed on as a bare int, with no range check.
     */
    @Override
    public Request requestSignUp(String mobile, String password, int utype, String verifyCode,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Builds the sign-up request.
        return HttpApi.createSignUpRequest(mobile, password, utype, verifyCode, listener, errorListener);
    }
}
