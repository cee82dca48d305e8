package com.teltedor.ijiajia.activity;

import android.support.v4.b.ag;
import android.support.v4.b.q;
import android.support.v4.b.y;

/**
 * Pages come straight from activity.fragments: a returns the fragment at index i, and b returns
 * the array length.
 */
class FavoritePagerAdapter extends ag {
    final FavoriteActivity activity;

    FavoritePagerAdapter(FavoriteActivity activity, y fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public q a(int i) {
        return activity.fragments[i];
    }

    @Override
    public int b() {
        return activity.fragments.length;
    }
}
