/*
 * Keeps SearchActivity's clearView in step with the item count of the adapter it is registered on:
 * visible when the count is above zero, GONE on zero or below.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.adapter.CountAwareBaseAdapter;

class SearchCountListener implements CountAwareBaseAdapter.CountChangeListener {

	final SearchActivity activity;

    SearchCountListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        if (count > 0) {
            activity.clearView.setVisibility(View.VISIBLE);
        } else {
            activity.clearView.setVisibility(View.GONE);
        }
    }
}
