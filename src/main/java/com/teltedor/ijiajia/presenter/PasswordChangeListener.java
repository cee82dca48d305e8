/*
 * Parses the reply to InfoPresenter.changePassword and reports it on the presenter's password
 * view. Code "10000" calls onPasswordUpdated, any other code shows the server's message, and a
 * body that cannot be parsed shows a fixed failure text.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.util.ResponseParser;

class PasswordChangeListener implements Response.Listener<String> {

    final InfoPresenter presenter;

    PasswordChangeListener(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Needs a presenter built with a PasswordUpdateView, since passwordView is used without a null
     * check.
     */
    public void onPasswordChanged(String responseBody) {
        ApiResponse response = ResponseParser.parseStatus(responseBody);
        if (response != null) {
            if ("10000".equals(response.getCode())) {
                presenter.passwordView.onPasswordUpdated();
            } else {
                presenter.passwordView.showMessage(response.getMessage());
            }
        } else {
            presenter.passwordView.showMessage("修改失败");
        }
    }

    @Override
    public void onResponse(String s) {
        onPasswordChanged(s);
    }
}
