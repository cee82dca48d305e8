/*
 * Handles the filter bar of HotPremiseActivity. The zone, total price and house type tabs share
 * one dropdown, topPopup. Each of them closes the "more" popup, records which list is showing in
 * page (0, 1 or 2), highlights its tab and loads the matching options into topPopupAdapter before
 * showing the dropdown under lineView. The "more" tab toggles its own popup, and back finishes the
 * activity.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.R;

class HotPremiseTabClickListener implements View.OnClickListener {

    final HotPremiseActivity owner;

    HotPremiseTabClickListener(HotPremiseActivity owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hot_pre_backimg:
                owner.finish();
                break;
            case R.id.zone_view:
                // Cleared before dismissing so the more-popup dismiss handling treats this as a
                // cancel and restores the last applied choices.
                owner.isMoreShowing = false;
                owner.morePopup.dismiss();
                owner.page = 0;
                owner.zoneImage.setSelected(true);
                owner.zoneText.setSelected(true);
                owner.topPopupAdapter.setItems(owner.cityOptions);
                owner.topPopup.showAsDropDown(owner.lineView);
                break;
            case R.id.total_price_view:
                owner.isMoreShowing = false;
                owner.morePopup.dismiss();
                owner.page = 1;
                owner.totalPriceImage.setSelected(true);
                owner.totalPriceText.setSelected(true);
                owner.topPopupAdapter.setItems(owner.priceOptions);
                owner.topPopup.showAsDropDown(owner.lineView);
                break;
            case R.id.house_type_view:
                owner.isMoreShowing = false;
                owner.morePopup.dismiss();
                owner.page = 2;
                owner.houseTypeText.setSelected(true);
                owner.houseTypeImage.setSelected(true);
                owner.topPopupAdapter.setItems(owner.roomOptions);
                owner.topPopup.showAsDropDown(owner.lineView);
                break;
            case R.id.more_view:
                // Only the opening branch highlights the tab; the closing branch just dismisses
                // and leaves the highlight to the popup's dismiss handling.
                if (!owner.morePopup.isShowing()) {
                    owner.morePopup.showAsDropDown(owner.lineView);
                    owner.moreText.setSelected(true);
                    owner.moreImage.setSelected(true);
                } else {
                    owner.morePopup.dismiss();
                }
                break;
        }
    }
}
