/*
 * Reports a failed message-list request through the message view's showError with a constant
 * network-error text; the error details are ignored.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ListErrorListener implements Response.ErrorListener {
    final ListPresenter presenter;

    ListErrorListener(ListPresenter listPresenter) {
        this.presenter = listPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.presenter.view.showError("网络异常");
    }
}
