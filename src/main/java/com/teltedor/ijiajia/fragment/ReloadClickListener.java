/*
 * Routes reload button clicks to the host's reload, the same path a pull-down refresh takes.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final BasePullRefreshFragment host;

    ReloadClickListener(BasePullRefreshFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.reload();
    }
}
