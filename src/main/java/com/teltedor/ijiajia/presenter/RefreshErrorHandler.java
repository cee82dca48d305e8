package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RefreshErrorHandler implements Response.ErrorListener {
    final InfoPresenter presenter;

    RefreshErrorHandler(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.passwordView.showMessage("网络异常");
    }
}
