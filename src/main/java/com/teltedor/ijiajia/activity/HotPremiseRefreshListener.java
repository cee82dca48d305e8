/*
 * Click handler that only delegates to HotPremiseActivity.resetFilters.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

class HotPremiseRefreshListener implements View.OnClickListener {

    final HotPremiseActivity owner;

    HotPremiseRefreshListener(HotPremiseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.resetFilters();
    }
}
