/*
 * Passes a pull-to-refresh from the pull layout to HouseTypeFavoriteFragment's presenter by
 * calling refreshLayouts.
 */
package com.teltedor.ijiajia.fragment;

import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

class HouseTypeRefreshListener implements PullRefreshLayout.OnRefreshListener {
    final HouseTypeFavoriteFragment outer;

    HouseTypeRefreshListener(HouseTypeFavoriteFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh() {
        outer.presenter.refreshLayouts();
    }
}
