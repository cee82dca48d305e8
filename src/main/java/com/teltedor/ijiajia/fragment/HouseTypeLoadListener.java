/*
 * Passes a load-more from the pull layout to HouseTypeFavoriteFragment's presenter by calling
 * loadMoreLayouts, logging each request first.
 */
package com.teltedor.ijiajia.fragment;

import com.teltedor.ijiajia.util.DebugLog;
import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

class HouseTypeLoadListener implements PullRefreshLayout.OnLoadListener {
    final HouseTypeFavoriteFragment outer;

    HouseTypeLoadListener(HouseTypeFavoriteFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onLoadMore() {
        DebugLog.print("HouseTypeFragment", "加载更多");
        outer.presenter.loadMoreLayouts();
    }
}
