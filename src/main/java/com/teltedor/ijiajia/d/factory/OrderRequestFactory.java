package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.AccountRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps AccountRequestApi onto HttpApi account requests. Arguments are forwarded as given.
 */
public class OrderRequestFactory implements AccountRequestApi {
    @Override
    public Request requestSignIn(String phone, String password,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // Builds the sign-in request from phone and password.
        return HttpApi.createSignInRequest(phone, password, listener, errorListener);
    }

    @Override
    public Request requestUserDetail(long id, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the user detail request for id.
        return HttpApi.createUserDetailRequest(id, listener, errorListener);
    }

    @Override
    public Request requestVerifyCode(String name, Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
        // Builds the verify code request for name.
        return HttpApi.createVerifyCodeRequest(name, listener, errorListener);
    }

    @Override
    public Request requestResetPassword(String phone, String code, String password,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Builds the reset password request.
        return HttpApi.createResetPasswordRequest(phone, code, password, listener, errorListener);
    }

    @Override
    public Request requestSignUp(String phone, String code, int status, String account,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Builds the sign-up request.
        return HttpApi.createSignUpRequest(phone, code, status, account, listener, errorListener);
    }
}
