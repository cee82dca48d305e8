/*
 * Shows a constant network-error toast on the map filter view when the nearby-house request fails;
 * the error details are not read.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MapErrorListener implements Response.ErrorListener {
    final MapPresenter presenter;

    MapErrorListener(MapPresenter mapPresenter) {
        this.presenter = mapPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.presenter.view.showToast("网络异常");
    }
}
