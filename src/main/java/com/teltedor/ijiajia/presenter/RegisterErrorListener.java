/*
 * Volley error callback for LoginPresenter's registration requests; it keeps the presenter so that
 * registerView is looked up only when a failure arrives.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every Volley failure shows the same network-error toast on registerView, whatever the cause.
 */
class RegisterErrorListener implements Response.ErrorListener {
    final LoginPresenter presenter;

    RegisterErrorListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.presenter.registerView.showToast("网络异常");
    }
}
