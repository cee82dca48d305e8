/*
 * Keeps the favorites tab bar in step with the pager.
 */
package com.teltedor.ijiajia.activity;

import android.support.v4.view.ViewPager;

class FavoritePageChangeListener implements ViewPager.OnPageChangeListener {
    final FavoriteActivity activity;

    FavoritePageChangeListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // All tabs are cleared first, then the one at the page index is selected, so tabLayouts
        // needs an entry for every page index.
        activity.clearTabSelection();
        activity.tabLayouts[position].setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
