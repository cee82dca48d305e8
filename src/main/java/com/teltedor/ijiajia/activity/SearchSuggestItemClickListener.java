/*
 * Clicking a suggested keyword from hotAdapter copies it into SearchActivity's search field and
 * runs the search.
 */
package com.teltedor.ijiajia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class SearchSuggestItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

    SearchSuggestItemClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String key = (String) activity.hotAdapter.getItem(position);
        // TextUtils.isEmpty is true for both null and an empty string, so such a suggestion leaves
        // the field unchanged and starts no search.
        if (!TextUtils.isEmpty(key)) {
            activity.searchEditText.setText(key);
            activity.search();
        }
    }
}
