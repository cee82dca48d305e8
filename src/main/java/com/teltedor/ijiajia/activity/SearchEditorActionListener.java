/*
 * Handles the keyboard action key of SearchActivity's search field and starts a search on the
 * search action.
 */
package com.teltedor.ijiajia.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.teltedor.ijiajia.parser.KeyboardUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // The soft keyboard is hidden for every editor action, not only search, before actionId is
        // checked.
        KeyboardUtil.hideSoftInput(activity, activity.searchEditText);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search();
            // Returning true marks the search action as consumed; false lets the system handle
            // other actions.
            return true;
        }
        return false;
    }
}
