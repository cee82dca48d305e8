package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * Passes the raw body straight to LoginPresenter.handleLoginResponse. The cast assumes a String
 * request.
 */
class LoginResponseListener2 implements Response.Listener {
    final LoginPresenter presenter;

    LoginResponseListener2(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponse(Object obj) {
        handleResult((String) obj);
    }

    public void handleResult(String s) {
        this.presenter.handleLoginResponse(s);
    }
}
