/*
 * Keeps MsgFragment's tab highlight in step with the ViewPager. On each page selection it clears
 * all tabs and then selects the tab with the same index.
 */
package com.teltedor.ijiajia.fragment;

import android.support.v4.view.ViewPager;

/**
 * 消息内容滑动切换监听
 */
class MsgPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MsgFragment fragment;

    MsgPageChangeListener(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.clearTabSelection();
        // The position indexes tabViews directly, so the page count must not exceed the number of
        // tabs.
        fragment.tabViews[position].setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
