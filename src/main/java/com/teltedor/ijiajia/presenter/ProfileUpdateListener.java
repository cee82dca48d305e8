/*
 * Handles the reply to InfoPresenter.updateProfile. Code "10000" refetches the user detail,
 * "11004" opens the login screen, and any other code shows the server's message. A body that
 * cannot be parsed shows a data-error text.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.util.ResponseParser;

class ProfileUpdateListener implements Response.Listener<String> {

    final InfoPresenter presenter;

    ProfileUpdateListener(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    public void onProfileUpdated(String responseBody) {
        ApiResponse response = ResponseParser.parseStatus(responseBody);
        if (response != null) {
            if ("10000".equals(response.getCode())) {
                // The new values reach preferences and views only through this refetch, since
                // updateProfile changes nothing locally.
                presenter.fetchUserInfo();
            } else if ("11004".equals(response.getCode())) {
                HttpApi.openLoginActivity(presenter.context);
            } else {
                presenter.infoView.showMessage(response.getMessage());
            }
        } else {
            presenter.infoView.showMessage("数据异常");
        }
    }

    @Override
    public void onResponse(String s) {
        onProfileUpdated(s);
    }
}
