/*
 * Shows a constant network-error toast on the presenter's register view, not its login view, when
 * a modify request fails; the error is not read.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ModifyErrorListener implements Response.ErrorListener {
    final LoginPresenter presenter;

    ModifyErrorListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.presenter.registerView.showToast("网络异常");
    }
}
