package com.teltedor.ijiajia.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Pages come straight from activity.fragments: getItem returns the fragment at index i, and getCount returns
 * the array length.
 */
class FavoritePagerAdapter extends FragmentPagerAdapter {
    final FavoriteActivity activity;

    FavoritePagerAdapter(FavoriteActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        return activity.fragments[i];
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }
}
