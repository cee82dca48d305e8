/*
 * Volley error callback for the password change request, showing one fixed network-error message
 * on the presenter's passwordView whatever the VolleyError holds.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PasswordChangeErrorListener implements Response.ErrorListener {
    final InfoPresenter presenter;

    PasswordChangeErrorListener(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.passwordView.showMessage("网络异常");
    }
}
