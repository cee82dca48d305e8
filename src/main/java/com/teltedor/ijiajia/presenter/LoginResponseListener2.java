package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * Passes the raw body straight to LoginPresenter.handleLoginResponse.
 */
class LoginResponseListener2 implements Response.Listener<String> {
    final LoginPresenter presenter;

    LoginResponseListener2(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponse(String response) {
        handleResult(response);
    }

    public void handleResult(String response) {
        this.presenter.handleLoginResponse(response);
    }
}
