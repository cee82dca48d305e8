/*
 * Applies the "more" filter popup on HotPremiseActivity: it rebuilds the filter JSON, pushes all
 * current filter values to the list fragment and closes the popup.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import org.json.JSONException;

class HotPremiseConfirmClickListener implements View.OnClickListener {

    final HotPremiseActivity owner;

    HotPremiseConfirmClickListener(HotPremiseActivity owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        // Set before dismiss so the dismiss listener keeps the new choices instead of rolling them
        // back.
        owner.isMoreShowing = true;
        try {
            // If building throws, filterJson keeps its previous value, and that value is what gets
            // sent.
            owner.filterJson = owner.buildFilterJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.listFragment.setFilter(owner.hotFlag, owner.selectedCityId, owner.selectedPriceId,
                owner.limit, owner.searchText, owner.selectedTopId, owner.filterJson);
        owner.morePopup.dismiss();
        owner.moreText.setSelected(false);
        owner.moreImage.setSelected(false);
    }
}
