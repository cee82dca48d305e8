/*
 * Volley error callback for the user detail request made after login, reporting any failure
 * through the login presenter's view.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures here go to loginView, not registerView, as one generic toast.
 */
class LoginUserInfoErrorListener implements Response.ErrorListener {
    final LoginPresenter presenter;

    LoginUserInfoErrorListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Nothing on the presenter is reset here; the toast is the only effect.
        this.presenter.loginView.showToast("网络异常");
    }
}
