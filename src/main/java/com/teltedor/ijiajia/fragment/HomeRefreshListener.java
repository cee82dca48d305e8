/*
 * Connects the home scroll view's pull-to-refresh to the fragment: pulling down reloads the home
 * data, while pulling up is accepted and ignored.
 */
package com.teltedor.ijiajia.fragment;

import com.teltedor.ijiajia.pullrefresh.PullRefreshBase;
import com.teltedor.ijiajia.view.ObservableScrollView;

class HomeRefreshListener implements PullRefreshBase.OnRefreshListener<ObservableScrollView> {

    final HomeFragment home;

    HomeRefreshListener(HomeFragment pHome) {
        home = pHome;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshBase<ObservableScrollView> pRefreshView) {
        home.loadHomeData();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshBase<ObservableScrollView> pRefreshView) {

    }
}
