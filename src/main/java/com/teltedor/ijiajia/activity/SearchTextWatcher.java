/*
 * One text watcher serves two screens. It is built with exactly one of SearchActivity or
 * HotPremiseActivity, the other field stays null, and afterTextChanged branches on which one is
 * set. Only a box turning blank triggers work; any other text is ignored.
 */
package com.teltedor.ijiajia.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clearing the search box drops the last search: the search screen goes back to its history, the
 * premise list reloads without a keyword.
 */
class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;
    final HotPremiseActivity owner;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
        this.owner = null;
    }

    SearchTextWatcher(HotPremiseActivity owner) {
        this.activity = null;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as blank, so typing "  " also resets.
        if (s.toString().trim().length() > 0) {
            return;
        }
        if (activity != null) {
            activity.reloadHistory("");
        } else if (owner.searchText.length() > 0) {
            owner.searchText = "";
            owner.listFragment.setFilter(owner.hotFlag, owner.selectedCityId, owner.selectedPriceId, owner.limit, owner.searchText, owner.selectedTopId, owner.filterJson);
        }
    }
}
