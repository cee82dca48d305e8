package com.teltedor.ijiajia.view;

import android.database.DataSetObserver;

/**
 * Rebuilds a MyHorizontalScrollView when its adapter's data change.
 */
class StripDataObserver extends DataSetObserver {

    final MyHorizontalScrollView scrollView;

    StripDataObserver(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onChanged() {
        scrollView.fillItems();
    }
}
