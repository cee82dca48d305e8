/*
 * Handles the quote reply queued by FreeQuotePresenter.submitQuote. The body is parsed with
 * JsonParser.parsePriceDetails; on success, the total, the per-room summary rows and the detail
 * list are pushed to quoteView.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.PriceQuote;
import com.teltedor.ijiajia.parser.JsonParser;

class QuoteResponseListener implements Response.Listener<String> {

    final FreeQuotePresenter presenter;

    QuoteResponseListener(FreeQuotePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        handleQuoteResponse(response);
    }

    public void handleQuoteResponse(String response) {
        ApiResponse<PriceQuote> data = JsonParser.parsePriceDetails(response);
        // Success needs a parsed body, code "10000" and non-null data. Otherwise loading is set to
        // false and the toast shows the server message, or a fixed text when parsing returned
        // null.
        if (data != null && "10000".equals(data.getCode())
                && data.getData() != null) {
            presenter.quoteView.setLoading(true);
            PriceQuote quote = data.getData();
            presenter.quoteView.setBasePrice(quote.getTotalPrice());
            presenter.quoteView.setSummaryItems(presenter.buildSummary(quote));
            presenter.quoteView.setPriceDetails(quote.getDetails());
        } else {
            presenter.quoteView.setLoading(false);
            presenter.quoteView.showToast(data != null ? data.getMessage() : "获取失败");
        }
    }
}
