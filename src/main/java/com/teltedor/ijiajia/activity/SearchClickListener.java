/*
 * Shared click handler for SearchActivity's views, dispatching on view id: the back image finishes
 * the activity, the clear text clears the search history, and any other id is ignored.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.R;

class SearchClickListener implements View.OnClickListener {

	final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_plot_back_img:
                activity.finish();
                break;
            case R.id.search_clear_tv:
                activity.clearHistory();
                break;
            default:
                break;
        }
    }
}
