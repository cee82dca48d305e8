/*
 * Reports the reply to a send request on the register view. Code "10000" shows a constant success
 * text, another code shows the server's message, and a null parse shows a data-error toast.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.util.ResponseParser;

class SendResponseListener implements Response.Listener<String> {
    final LoginPresenter presenter;

    SendResponseListener(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponse(String response) {
        handleResult(response);
    }

    public void handleResult(String response) {
        ApiResponse status = ResponseParser.parseStatus(response);
        if (status != null) {
            if ("10000".equals(status.getCode())) {
                // Success goes through showResult while every failure uses showToast, so the two
                // outcomes reach different view methods.
                presenter.registerView.showResult("发送成功");
            } else {
                presenter.registerView.showToast(status.getMessage());
            }
        } else {
            presenter.registerView.showToast("数据错误");
        }
    }
}
