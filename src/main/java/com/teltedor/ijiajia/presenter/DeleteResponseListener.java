package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.util.ResponseParser;

/**
 * Handles the delete reply. Every outcome is reported through showResult rather than a toast.
 */
class DeleteResponseListener implements Response.Listener {
    final RecordPresenter presenter;

    DeleteResponseListener(RecordPresenter recordPresenter) {
        this.presenter = recordPresenter;
    }

    @Override
    public void onResponse(Object obj) {
        handleResult((String) obj);
    }

    public void handleResult(String s) {
        ApiResponse usualParam = ResponseParser.parseStatus(s);
        if (usualParam != null) {
            if ("10000".equals(usualParam.getCode())) {
                presenter.view.showResult("删除成功");
                // After a successful delete, reloads the first page with cached false, skipping
                // the offline cache path.
                presenter.loadList(1, false);
            } else {
                presenter.view.showResult(usualParam.getMessage());
            }
        } else {
            presenter.view.showResult("数据错误");
        }
    }
}
