/*
 * Volley error callback used by LoginPresenter for a send request, logging the failure through
 * DebugLog before it shows the message on registerView.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teltedor.ijiajia.util.DebugLog;

/**
 * Same toast as RegisterErrorListener, but the failure is logged under the LoginPresenter tag
 * first.
 */
class SendErrorListener implements Response.ErrorListener {
    final LoginPresenter presenter;

    SendErrorListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only this fixed text is logged, not the VolleyError itself.
        DebugLog.print("LoginPresenter", "onErrorResponse");
        this.presenter.registerView.showToast("网络异常");
    }
}
