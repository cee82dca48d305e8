/*
 * One instance is created per grid cell, holding the adapter, the cell's position, its County item
 * and whether the cell was checked. A click changes the selection state kept in the adapter's
 * HotPremiseActivity and then calls updateItems to redraw. The multi-select groups change it
 * through setItemChecked, and the single-select groups through selectSingle or County.setChecked.
 * Because checked is fixed at bind time, a change only shows in a listener once the cell is bound
 * again.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.model.County;

/**
 * Click handler for one cell of a filter grid. The meaning of a tap depends on the adapter's type:
 * 0 and 4 are multi-select groups, and 1 to 3 are single-select groups. The checked flag is the
 * state captured when the cell was bound, not read again at click time.
 */
class HotPremiseGridItemClickListener implements View.OnClickListener {

    /**
     * Supplies the group type, the item list and the activity that holds the selection.
     */
    final HotPremiseActivity.FilterGridAdapter owner;
    final boolean checked;
    /**
     * Index into owner.items, passed to setItemChecked and selectSingle.
     */
    final int position;
    /**
     * Its id is what goes into or comes out of the selection lists.
     */
    final County item;

    HotPremiseGridItemClickListener(HotPremiseActivity.FilterGridAdapter owner, boolean checked, int position, County item) {
        this.owner = owner;
        this.checked = checked;
        this.position = position;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        // A type outside 0 to 4 changes nothing but still leads to the redraw below.
        switch (owner.type) {
            case 0:
                // Unchecking an area removes its id from the live selection and from the saved
                // selection.
                if (checked) {
                    owner.activity.setItemChecked(owner.items, position, false);
                    // Integer.valueOf makes this remove(Object). A bare int would call remove(int
                    // index) instead, so id 5 would remove the element at index 5 rather than the
                    // value 5.
                    owner.activity.selectedAreaIds.remove(Integer.valueOf(item.getId()));
                    owner.activity.selectedSizeIds.remove(Integer.valueOf(item.getId()));
                } else {
                    // At most three areas can be selected. A fourth tap is ignored without any
                    // feedback.
                    if (owner.activity.selectedAreaIds.size() < 3) {
                        owner.activity.setItemChecked(owner.items, position, true);
                        // The id is boxed and appended. The size test above counts ids already
                        // stored, so the fourth add never happens.
                        owner.activity.selectedAreaIds.add(item.getId());
                    }
                }
                break;
            case 1:
                // Tapping a checked single-select cell clears it and resets both tracking fields
                // to -1, which means nothing is chosen.
                if (checked) {
                    // The flag is cleared on the item directly rather than through setItemChecked;
                    // the grid shows the change after updateItems.
                    item.setChecked(false);
                    owner.activity.selectedOpenTimePos = -1;
                    owner.activity.selectedOpenTimeId = -1;
                } else {
                    // selectSingle checks this cell and clears the rest of the group, so only one
                    // option stays selected. The confirmed id changes only on confirm.
                    owner.activity.selectSingle(owner.items, position);
                    owner.activity.selectedOpenTimePos = item.getId();
                }
                break;
            // Same toggle as case 1, applied to the selectedDecorate fields.
            case 2:
                if (checked) {
                    item.setChecked(false);
                    owner.activity.selectedDecorateId = -1;
                    owner.activity.selectedDecoratePos = -1;
                } else {
                    owner.activity.selectSingle(owner.items, position);
                    owner.activity.selectedDecoratePos = item.getId();
                }
                break;
            // Same toggle again, applied to the selectedProperty fields.
            case 3:
                if (checked) {
                    item.setChecked(false);
                    owner.activity.selectedPropertyId = -1;
                    owner.activity.selectedPropertyPos = -1;
                } else {
                    owner.activity.selectSingle(owner.items, position);
                    owner.activity.selectedPropertyPos = item.getId();
                }
                break;
            case 4:
                // Unchecking a height removes its id from the live selection and from the saved
                // selection.
                if (checked) {
                    owner.activity.setItemChecked(owner.items, position, false);
                    // Integer.valueOf again makes this a removal by id, not by index.
                    owner.activity.selectedHeightIds.remove(Integer.valueOf(item.getId()));
                    owner.activity.selectedFloorIds.remove(Integer.valueOf(item.getId()));
                } else {
                    // The same three-item limit as the area group applies here.
                    if (owner.activity.selectedHeightIds.size() < 3) {
                        owner.activity.setItemChecked(owner.items, position, true);
                        owner.activity.selectedHeightIds.add(item.getId());
                    }
                }
                break;
        }
        // The grid is redrawn after every branch so the check marks match the updated selection.
        owner.updateItems(owner.items);
    }
}
