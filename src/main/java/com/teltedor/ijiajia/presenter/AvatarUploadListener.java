/*
 * Success callback for an avatar upload: it parses the reply and branches on the reply's code,
 * acting through the owning task's presenter.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.util.ResponseParser;

class AvatarUploadListener implements Response.Listener<String> {
    final InfoPresenter.AvatarUploadTask parent;

    AvatarUploadListener(InfoPresenter.AvatarUploadTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        ApiResponse<String> apiResponse = ResponseParser.parseAvatarUrl(response);
        if(apiResponse!=null) {
            // For code 10000 the presenter fetches the user info again instead of using the parsed
            // value directly.
            if("10000".equals(apiResponse.getCode())) {
                parent.presenter.fetchUserInfo();
            } else if("11004".equals(apiResponse.getCode())) { //请重新登录
                HttpApi.openLoginActivity(parent.presenter.context);
            } else { //服务端异常
                parent.presenter.infoView.showError(apiResponse.getMessage());
            }
        } else { //数据解析错误
            // Reached when parseAvatarUrl returns null, meaning the reply could not be parsed.
            parent.presenter.infoView.showError("数据解析错误");
        }
    }
}
