/*
 * Handles the feedback upload reply. The body is parsed with ResponseParser.parseStatus: code
 * "10000" shows the success state, any other code shows the server message as a toast, and an
 * unparseable body shows a fixed toast.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.util.ResponseParser;

class FeedbackResponseListener implements Response.Listener<String> {

    final FeedbackPresenter presenter;

    FeedbackResponseListener(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        handleFeedbackResponse(response);
    }

    public void handleFeedbackResponse(String response) {
        ApiResponse<?> data = ResponseParser.parseStatus(response);
        if (data != null) {
            if ("10000".equals(data.getCode())) {
                presenter.view.showSuccess();
            } else {
                presenter.view.showToast(data.getMessage());
            }
        } else {
            presenter.view.showToast("数据异常");
        }
    }
}
