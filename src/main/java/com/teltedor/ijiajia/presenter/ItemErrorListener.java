/*
 * Shows a constant network-error toast on the panorama view when a filtered list request fails;
 * the error details are not read.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ItemErrorListener implements Response.ErrorListener {
    final ItemPresenter presenter;

    ItemErrorListener(ItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.presenter.view.showToast("网络异常");
    }
}
