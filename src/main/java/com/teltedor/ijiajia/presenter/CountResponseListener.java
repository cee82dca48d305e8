/*
 * Receives the apply-count reply queued by FreeQuotePresenter.loadCount. It parses the body with
 * JsonParser.parseCount and pushes the number to whichever presenter view is set, trying the
 * CountView before the DecoratePriceView.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.parser.JsonParser;

class CountResponseListener implements Response.Listener<String> {

    final FreeQuotePresenter presenter;

    CountResponseListener(FreeQuotePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        handleCountResponse(response);
    }

    public void handleCountResponse(String response) {
        ApiResponse<Integer> data = JsonParser.parseCount(response);
        // Success needs a parsed body, code "10000" and a non-null count. A parse failure, any
        // other code or a missing count all show 0, so a failed reply reads as zero rather than
        // leaving an old value in place.
        if (data != null && "10000".equals(data.getCode())
                && data.getData() != null) {
            if (presenter.view != null) {
                presenter.view.setCount(data.getData());
            } else if (presenter.quoteView != null) {
                presenter.quoteView.setCount(data.getData());
            }
        } else {
            if (presenter.view != null) {
                presenter.view.setCount(0);
            } else if (presenter.quoteView != null) {
                presenter.quoteView.setCount(0);
            }
        }
    }
}
