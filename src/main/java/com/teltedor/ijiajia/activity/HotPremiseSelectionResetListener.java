/*
 * Dismiss handler that unselects the zone, total price and house type tab texts and images all
 * together. It therefore does not need to know which of the three tabs opened the popup.
 */
package com.teltedor.ijiajia.activity;

import android.widget.PopupWindow;

class HotPremiseSelectionResetListener implements PopupWindow.OnDismissListener {

    final HotPremiseActivity owner;

    HotPremiseSelectionResetListener(HotPremiseActivity owner) {
        this.owner=owner;
    }

    @Override
    public void onDismiss() {
        owner.zoneImage.setSelected(false);
        owner.zoneText.setSelected(false);
        owner.totalPriceText.setSelected(false);
        owner.totalPriceImage.setSelected(false);
        owner.houseTypeImage.setSelected(false);
        owner.houseTypeText.setSelected(false);
    }
}
