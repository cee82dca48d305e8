/*
 * Turns the server reply to a record delete into a result text on the record view, and on success
 * reloads the list.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.util.ResponseParser;

class DeleteResponseListener implements Response.Listener<String> {
    final RecordPresenter presenter;

    DeleteResponseListener(RecordPresenter recordPresenter) {
        this.presenter = recordPresenter;
    }

    @Override
    public void onResponse(String response) {
        handleResult(response);
    }

    public void handleResult(String response) {
        ApiResponse status = ResponseParser.parseStatus(response);
        if (status != null) {
            if ("10000".equals(status.getCode())) {
                presenter.view.showResult("删除成功");
                // Type 1 with cached false replaces the list and sends the request straight to the
                // queue, skipping the offline cache path.
                presenter.loadList(1, false);
            } else {
                presenter.view.showResult(status.getMessage());
            }
        } else {
            presenter.view.showResult("数据错误");
        }
    }
}
