package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.OrderRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Maps OrderRequestApi onto HttpApi account requests. Arguments are forwarded as given.
 */
public class AccountRequestFactory implements OrderRequestApi {
    @Override
    public Request requestCoupon(String phone, String password,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // Builds the sign-in request from phone and password.
        return HttpApi.createSignInRequest(phone, password, listener, errorListener);
    }

    @Override
    public Request requestOrder(long id, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        // Builds the user detail request for id.
        return HttpApi.createUserDetailRequest(id, listener, errorListener);
    }

    @Override
    public Request requestCategory(String name, Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
        // Builds the verify code request for name.
        return HttpApi.createVerifyCodeRequest(name, listener, errorListener);
    }

    @Override
    public Request requestBinding(String phone, String code, String password,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Builds the reset password request.
        return HttpApi.createResetPasswordRequest(phone, code, password, listener, errorListener);
    }

    @Override
    public Request requestAddress(String phone, String code, int status, String account,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        // Builds the sign-up request.
        return HttpApi.createSignUpRequest(phone, code, status, account, listener, errorListener);
    }
}
