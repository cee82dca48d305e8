/*
 * Shows a constant network-error toast on the presenter's login view when a login request fails;
 * the error details are not read.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {
    final LoginPresenter presenter;

    LoginErrorListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.presenter.loginView.showToast("网络异常");
    }
}
