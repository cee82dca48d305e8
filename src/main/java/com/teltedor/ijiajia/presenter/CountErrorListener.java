/*
 * Volley error callback for the apply-count request queued by FreeQuotePresenter.loadCount: any
 * failure sets the count to 0 on the presenter's CountView, or on its DecoratePriceView when
 * CountView is null.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CountErrorListener implements Response.ErrorListener {

    final FreeQuotePresenter presenter;

    CountErrorListener(FreeQuotePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (presenter.view != null) {
            presenter.view.setCount(0);
        } else if (presenter.quoteView != null) {
            presenter.quoteView.setCount(0);
        }
    }
}
