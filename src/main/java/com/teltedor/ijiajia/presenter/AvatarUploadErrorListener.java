/*
 * Error callback for an avatar upload: every Volley error, whatever its cause, makes the info view
 * show the same network error text.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AvatarUploadErrorListener implements Response.ErrorListener {
    final InfoPresenter.AvatarUploadTask parent;

    AvatarUploadErrorListener(InfoPresenter.AvatarUploadTask parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.presenter.infoView.showError("网络异常");
    }
}
