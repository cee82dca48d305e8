/*
 * On pull-to-refresh, logs "刷新" (refresh) under the ReservationActivity tag and asks the
 * activity's presenter to reload; the presenter is read at each call.
 */
package com.teltedor.ijiajia.activity;

import com.teltedor.ijiajia.util.DebugLog;
import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

class ReservationRefreshListener implements PullRefreshLayout.OnRefreshListener {

    final ReservationActivity activity;

    ReservationRefreshListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DebugLog.print("ReservationActivity", "刷新");
        activity.presenter.refresh();
    }
}
