/*
 * Shows a network-error message on the presenter's account view when the nickname or sex update
 * request fails; infoView must be set.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileUpdateErrorListener implements Response.ErrorListener {

    final InfoPresenter presenter;

    ProfileUpdateErrorListener(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.infoView.showMessage("网络异常");
    }
}
