/*
 * Shows a constant network-error toast on the reservation view when a record list request fails;
 * unlike delete failures, it uses showToast, not showResult.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecordErrorListener implements Response.ErrorListener {
    final RecordPresenter presenter;

    RecordErrorListener(RecordPresenter reservationPresenter) {
        this.presenter = reservationPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.presenter.view.showToast("网络异常");
    }
}
