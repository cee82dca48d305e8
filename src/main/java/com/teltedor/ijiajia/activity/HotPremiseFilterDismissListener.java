/*
 * Reconciles HotPremiseActivity's two copies of the "more" filter state when that popup closes.
 * The area, height and *Pos fields act as the working selection, and the size, floor and *Id
 * fields as the applied one. If confirm set isMoreShowing, the working values are copied into the
 * applied ones. On any other dismiss the working values are reset from the applied ones, and the
 * option lists are re-marked to match.
 */
package com.teltedor.ijiajia.activity;

import android.widget.PopupWindow;

class HotPremiseFilterDismissListener implements PopupWindow.OnDismissListener {

    final HotPremiseActivity owner;

    HotPremiseFilterDismissListener(HotPremiseActivity owner) {
        this.owner=owner;
    }

    @Override
    public void onDismiss() {
        owner.moreImage.setSelected(false);
        owner.moreText.setSelected(false);
        // A tab click sets isMoreShowing to false before it dismisses, so switching tabs also
        // discards unconfirmed choices.
        if (!owner.isMoreShowing) {
            // Lists are cleared and refilled one element at a time, so each field keeps its own
            // list object.
            owner.selectedAreaIds.clear();
            for (int i = 0; i < owner.selectedSizeIds.size(); i++) {
                owner.selectedAreaIds.add(owner.selectedSizeIds.get(i));
            }
            owner.selectedHeightIds.clear();
            for (int i = 0; i < owner.selectedFloorIds.size(); i++) {
                owner.selectedHeightIds.add(owner.selectedFloorIds.get(i));
            }
            owner.selectedDecoratePos = owner.selectedDecorateId;
            owner.selectedOpenTimePos = owner.selectedOpenTimeId;
            owner.selectedPropertyPos = owner.selectedPropertyId;
            owner.markSelected(owner.sizeOptions, owner.selectedSizeIds);
            owner.markSelected(owner.floorOptions, owner.selectedFloorIds);
            owner.selectSingle(owner.openTimeOptions, owner.selectedOpenTimeId);
            owner.selectSingle(owner.decorateOptions, owner.selectedDecorateId);
            owner.selectSingle(owner.propertyOptions, owner.selectedPropertyId);
        } else {
            owner.selectedSizeIds.clear();
            for (int i = 0; i < owner.selectedAreaIds.size(); i++) {
                owner.selectedSizeIds.add(owner.selectedAreaIds.get(i));
            }
            owner.selectedFloorIds.clear();
            for (int i = 0; i < owner.selectedHeightIds.size(); i++) {
                owner.selectedFloorIds.add(owner.selectedHeightIds.get(i));
            }
            owner.selectedDecorateId = owner.selectedDecoratePos;
            owner.selectedOpenTimeId = owner.selectedOpenTimePos;
            owner.selectedPropertyId = owner.selectedPropertyPos;
        }
    }
}
