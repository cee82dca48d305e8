/*
 * Volley success listener for the sign-in request. It parses the status, and on code "10000" it
 * stores the credentials and then loads the user profile. Otherwise it shows the server message,
 * or a fixed text when parsing returns null.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.util.ResponseParser;

class LoginResponseListener implements Response.Listener<String> {
    final LoginPresenter presenter;
    LoginResponseListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onResponse(String response) {
        handleLoginResponse(response);
    }

    public void handleLoginResponse(String response) {
        ApiResponse apiResponse = ResponseParser.parseStatus(response);
        if(apiResponse!=null) {
            if("10000".equals(apiResponse.getCode())) {
                // Credentials are saved before loadUserInfo runs, so they stay stored even if the
                // profile lookup later fails.
                presenter.saveUserCredentials();
                presenter.loadUserInfo();
            } else {
                presenter.loginView.showToast(apiResponse.getMessage());
            }
        } else { //数据解析错误
            presenter.loginView.showToast("error");
        }
    }
}
