/*
 * Shows a constant network-error text through the record view's showResult when a delete request
 * fails, without reading the error.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {
    final RecordPresenter presenter;

    DeleteErrorListener(RecordPresenter recordPresenter) {
        this.presenter = recordPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.presenter.view.showResult("网络异常");
    }
}
