/*
 * Shows a constant network-error text through the notice view's showError when a notice-list
 * request fails; the error details are ignored.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PagedListErrorListener implements Response.ErrorListener {
    final PagedListPresenter presenter;

    PagedListErrorListener(PagedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.presenter.view.showError("网络异常");
    }
}
