/*
 * Passes the raw user-detail reply from fetchUserInfo to InfoPresenter.handleUserInfo, which
 * parses, stores and displays it.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

class UserInfoListener implements Response.Listener<String> {

    final InfoPresenter presenter;

    UserInfoListener(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    public void onUserInfoReceived(String response) {
        presenter.handleUserInfo(response);
    }

    @Override
    public void onResponse(String s) {
        onUserInfoReceived(s);
    }
}
