/*
 * Reports the reply to a modify request on the register view. Any parsed status shows its message
 * as a toast, and only code "10000" also finishes the view.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.util.DebugLog;
import com.teltedor.ijiajia.util.ResponseParser;

class ModifyResponseListener implements Response.Listener<String> {
    final LoginPresenter presenter;

    ModifyResponseListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponse(String response) {
        handleResult(response);
    }

    public void handleResult(String response) {
        // The raw reply is logged before it is parsed.
        DebugLog.print("LoginPresenter", "s=" + response);
        ApiResponse status = ResponseParser.parseStatus(response);
        if (status != null) {
            presenter.registerView.showToast(status.getMessage());
            if ("10000".equals(status.getCode())) {
                presenter.registerView.onFinish();
                return;
            }
            return;
        }
        // A null parse result shows a constant modify-failure toast instead.
        presenter.registerView.showToast("修改失败");
    }
}
