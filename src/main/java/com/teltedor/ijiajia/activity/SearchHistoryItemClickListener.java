/*
 * Clicking a history row puts its keyword into SearchActivity's search field and runs the search.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.SearchHistory;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

    SearchHistoryItemClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions past the adapter's count are ignored: with 3 history items, positions 0 to 2
        // are handled and position 3 or more does nothing.
        if (position < activity.historyAdapter.getCount()) {
            SearchHistory history = (SearchHistory) activity.historyAdapter.getItem(position);
            // A null item is skipped, so no search starts from an empty row.
            if (null != history) {
                activity.searchEditText.setText(history.getKeyword());
                activity.search();
            }
        }
    }
}
