package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.util.DebugLog;
import com.teltedor.ijiajia.util.ResponseParser;

/**
 * Handles the register reply. Once parsed, the server message is always shown, and the view
 * finishes only on code "10000".
 */
class RegisterResponseListener implements Response.Listener {
    final LoginPresenter presenter;

    RegisterResponseListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponse(Object obj) {
        handleResult((String) obj);
    }

    public void handleResult(String s) {
        DebugLog.print("LoginPresenter", "s=" + s);
        ApiResponse usualParam = ResponseParser.parseStatus(s);
        if (usualParam != null) {
            presenter.registerView.showToast(usualParam.getMessage());
            if ("10000".equals(usualParam.getCode())) {
                presenter.registerView.onFinish();
                return;
            }
            return;
        }
        // Reached only when parseStatus returns null, so a fixed failure toast is shown instead of
        // a server message.
        presenter.registerView.showToast("注册失败");
    }
}
