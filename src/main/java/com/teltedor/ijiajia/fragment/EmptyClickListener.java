package com.teltedor.ijiajia.fragment;

import android.view.View;

/**
 * Bound to the suggest button on the empty page by initListeners.
 */
class EmptyClickListener implements View.OnClickListener {
    final BasePullRefreshFragment host;

    EmptyClickListener(BasePullRefreshFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

    }
}
