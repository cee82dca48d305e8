/*
 * Volley error callback for the quote request. It only logs a fixed message and leaves quoteView
 * unchanged, so no toast or loading change reaches the user.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teltedor.ijiajia.parser.LogUtil;

class QuoteErrorListener implements Response.ErrorListener {

    final FreeQuotePresenter presenter;

    QuoteErrorListener(FreeQuotePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.info("FreePresenter","服务器繁忙");
    }
}
