/*
 * Volley success callback for the user detail request that follows login; onResponse delegates to
 * handleResult, which is public and can also be called directly with a body.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * Passes the user detail body fetched after login straight to LoginPresenter.handleUserInfo.
 */
class LoginUserInfoListener implements Response.Listener<String> {
    final LoginPresenter presenter;

    LoginUserInfoListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponse(String response) {
        handleResult(response);
    }

    public void handleResult(String response) {
        // No parsing happens here; LoginPresenter decides what the body means.
        this.presenter.handleUserInfo(response);
    }
}
