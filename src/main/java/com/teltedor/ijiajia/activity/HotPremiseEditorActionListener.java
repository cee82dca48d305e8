/*
 * Runs a keyword search when the search action is pressed in HotPremiseActivity's search box,
 * reusing the other filters currently held by the activity.
 */
package com.teltedor.ijiajia.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.teltedor.ijiajia.parser.KeyboardUtil;

class HotPremiseEditorActionListener implements TextView.OnEditorActionListener {

    final HotPremiseActivity owner;

    HotPremiseEditorActionListener(HotPremiseActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard is hidden for every editor action, not only search.
        KeyboardUtil.hideSoftInput(owner, owner.searchEdit);
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.searchText = owner.searchEdit.getText().toString().trim();
            owner.listFragment.setFilter(owner.hotFlag, owner.selectedCityId, owner.selectedPriceId, owner.limit, owner.searchText, owner.selectedTopId, owner.filterJson);
            handled = true;
        }
        // Returning false for other actions leaves them to the system's default handling.
        return handled;
    }
}
