/*
 * Passes a load-more from the pull layout to HousesFragment's presenter, which that fragment's
 * onResume creates before its first refresh.
 */
package com.teltedor.ijiajia.fragment;

import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

class HousesLoadListener implements PullRefreshLayout.OnLoadListener {
    final HousesFragment outer;

    HousesLoadListener(HousesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onLoadMore() {
        outer.presenter.loadMoreHouses();
    }
}
