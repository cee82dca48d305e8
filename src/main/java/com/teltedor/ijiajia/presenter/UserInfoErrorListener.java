/*
 * Turns a failed user-detail request from fetchUserInfo into a network-error message on whichever
 * view the presenter holds, through showMessage.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserInfoErrorListener implements Response.ErrorListener {

    final InfoPresenter presenter;

    UserInfoErrorListener(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.showMessage("网络异常");
    }
}
