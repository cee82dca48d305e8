/*
 * Volley error callback for the feedback upload built in FeedbackPresenter.sendFeedback: any
 * network failure shows a fixed toast on the presenter's FeedbackView.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedbackErrorListener implements Response.ErrorListener {

    final FeedbackPresenter presenter;

    FeedbackErrorListener(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.showToast("网络异常");
    }
}
