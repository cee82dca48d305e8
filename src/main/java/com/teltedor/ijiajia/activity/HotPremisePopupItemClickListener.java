/*
 * One instance is created per row of the top popup, holding the PopupListAdapter, the row position
 * and its County. A click marks the row, stores its id in the activity field for the current page
 * and sets that page's header label. It then clears the selected state of the header text and
 * arrow, reloads listFragment with the full filter set, and closes topPopup. setFilter reads the
 * same activity fields this click writes, so the write has to come before the reload.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.model.County;

/**
 * Handles a tap on a row of the top popup list. The activity's current page decides which filter
 * the row sets.
 */
class HotPremisePopupItemClickListener implements View.OnClickListener {
    final HotPremiseActivity.PopupListAdapter owner;
    final int position;
    final County item;

    HotPremisePopupItemClickListener(HotPremiseActivity.PopupListAdapter owner, int position, County item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The row is marked as the only selection before the filter value is stored.
        owner.activity.selectSingle(owner.items, position);
        // A page outside 0 to 2 skips the field and label update but still reloads and closes.
        switch (owner.activity.page) {
            case 0:
                owner.activity.selectedTopId = item.getId();
                // Row 0 puts back the default header label. Other rows take their label from
                // cityOptions, so that list must use the same order as owner.items.
                owner.activity.zoneText.setText(position == 0 ? "区域" : owner.activity.cityOptions.get(position).getName());
                // Deselecting both the arrow and the text returns this header to its unselected
                // look.
                owner.activity.zoneImage.setSelected(false);
                owner.activity.zoneText.setSelected(false);
                break;
            case 1:
                owner.activity.selectedPriceId = item.getId();
                // Same label rule as the zone header, using priceOptions. For example, position 2
                // shows priceOptions.get(2).getName().
                owner.activity.totalPriceText.setText(position == 0 ? "总价" : owner.activity.priceOptions.get(position).getName());
                owner.activity.totalPriceImage.setSelected(false);
                owner.activity.totalPriceText.setSelected(false);
                break;
            case 2:
                // On the room-type page the chosen id is stored in limit, and limit is passed to
                // reload as a filter.
                owner.activity.limit = item.getId();
                owner.activity.houseTypeText.setText(position == 0 ? "房型" : owner.activity.roomOptions.get(position).getName());
                owner.activity.houseTypeImage.setSelected(false);
                owner.activity.houseTypeText.setSelected(false);
                break;
        }
        // The list reloads with every current filter, not only the one changed here, and then the
        // popup closes.
        owner.activity.listFragment.setFilter(owner.activity.hotFlag, owner.activity.selectedCityId, owner.activity.selectedPriceId, owner.activity.limit, owner.activity.searchText, owner.activity.selectedTopId, owner.activity.filterJson);
        owner.activity.topPopup.dismiss();
    }
}
