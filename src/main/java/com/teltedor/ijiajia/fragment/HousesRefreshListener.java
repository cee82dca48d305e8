/*
 * Passes a pull-to-refresh from the pull layout to HousesFragment's presenter, which onResume
 * creates before the first refresh.
 */
package com.teltedor.ijiajia.fragment;

import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

class HousesRefreshListener implements PullRefreshLayout.OnRefreshListener {
    final HousesFragment outer;

    HousesRefreshListener(HousesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh() {
        outer.presenter.refreshHouses();
    }
}
