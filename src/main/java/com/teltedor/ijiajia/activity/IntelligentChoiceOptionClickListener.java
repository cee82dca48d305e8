/*
 * Applies one click on a filter option to the selection state held in
 * IntelligentChoiceHouseActivity, which it reaches through the adapter. adapter.type picks the
 * filter group. Multi-choice groups keep lists of ids, and single-choice groups keep one id, with
 * -1 for none. setOptionChecked and selectOnly update the check flags in adapter.items, and the
 * final setItems call redraws the grid. A listener is built per bound cell, so its selected flag,
 * position and item stay fixed until the cell is rebound.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.model.County;

/**
 * Click handler for one option cell; the adapter's type picks which filter group in the activity
 * the click edits.
 */
class IntelligentChoiceOptionClickListener implements View.OnClickListener {

    /**
     * Gives access to the group type, the group's item list and the owning activity.
     */
    final IntelligentChoiceHouseActivity.OptionAdapter adapter;
    final boolean selected;
    /**
     * Index into adapter.items, passed to setOptionChecked and selectOnly.
     */
    final int position;
    /**
     * Supplies the id that is added to or removed from the activity's selection.
     */
    final County item;

    /**
     * selected is the item's state when the cell was bound, so a click toggles relative to that
     * snapshot.
     */
    IntelligentChoiceOptionClickListener(IntelligentChoiceHouseActivity.OptionAdapter adapter, boolean selected, int position, County item) {
        this.adapter = adapter;
        this.selected = selected;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A type outside 0 to 7 matches no case, so only the redraw after the switch runs.
        switch (adapter.type) {
            // Multi-choice groups (0, 4, 5) hold at most three ids; clicking a fourth unselected
            // item does nothing.
            case 0:
                if (selected) {
                    adapter.activity.setOptionChecked(adapter.items, position, false);
                    // Boxed so a List removes the matching id, not the element at that index.
                    adapter.activity.selectedAreas.remove(Integer.valueOf(item.getId()));
                    // The same boxed removal is applied to the position list.
                    adapter.activity.selectedAreaPos.remove(Integer.valueOf(item.getId()));
                } else if (adapter.activity.selectedAreas.size() < 3) {
                    adapter.activity.setOptionChecked(adapter.items, position, true);
                    // getId is autoboxed when added, and the boxed removal above matches it by
                    // equals.
                    adapter.activity.selectedAreas.add(item.getId());
                }
                break;
            // Single-choice groups (1, 2, 3, 6): a second click resets the choice to -1; otherwise
            // selectOnly leaves this as the only checked item.
            case 1:
                if (selected) {
                    adapter.activity.selectedOpenTimeId = -1;
                    adapter.activity.selectedOpenTimePos = -1;
                    // Deselecting only clears this item's flag, and the other items in the group
                    // are not touched.
                    item.setSelected(false);
                } else {
                    adapter.activity.selectOnly(adapter.items, position);
                    adapter.activity.selectedOpenTimePos = adapter.activity.selectedOpenTimeId;
                    // The group's chosen id becomes this item's id. Only a second click on this
                    // item puts it back to -1.
                    adapter.activity.selectedOpenTimeId = item.getId();
                }
                break;
            case 2:
                if (selected) {
                    adapter.activity.selectedDecorateId = -1;
                    adapter.activity.selectedDecoratePos = -1;
                    item.setSelected(false);
                } else {
                    adapter.activity.selectOnly(adapter.items, position);
                    adapter.activity.selectedDecoratePos = adapter.activity.selectedDecorateId;
                    adapter.activity.selectedDecorateId = item.getId();
                }
                break;
            case 3:
                if (selected) {
                    adapter.activity.selectedPropertyId = -1;
                    adapter.activity.selectedPropertyPos = -1;
                    item.setSelected(false);
                } else {
                    adapter.activity.selectOnly(adapter.items, position);
                    adapter.activity.selectedPropertyPos = adapter.activity.selectedPropertyId;
                    adapter.activity.selectedPropertyId = item.getId();
                }
                break;
            case 4:
                if (selected) {
                    adapter.activity.setOptionChecked(adapter.items, position, false);
                    // Floor ids are removed by value, the same way as area ids.
                    adapter.activity.selectedFloors.remove(Integer.valueOf(item.getId()));
                    adapter.activity.selectedFloorPos.remove(Integer.valueOf(item.getId()));
                } else if (adapter.activity.selectedFloors.size() < 3) {
                    adapter.activity.setOptionChecked(adapter.items, position, true);
                    adapter.activity.selectedFloors.add(item.getId());
                }
                break;
            case 5:
                if (selected) {
                    adapter.activity.setOptionChecked(adapter.items, position, false);
                    adapter.activity.selectedHouseTypes.remove(Integer.valueOf(item.getId()));
                    adapter.activity.selectedHouseTypePos.remove(Integer.valueOf(item.getId()));
                } else if (adapter.activity.selectedHouseTypes.size() < 3) {
                    adapter.activity.setOptionChecked(adapter.items, position, true);
                    adapter.activity.selectedHouseTypes.add(item.getId());
                }
                break;
            case 6:
                if (selected) {
                    adapter.activity.selectedSitePos = -1;
                    adapter.activity.selectedSiteId = -1;
                    item.setSelected(false);
                } else {
                    adapter.activity.selectOnly(adapter.items, position);
                    adapter.activity.selectedSitePos = adapter.activity.selectedSiteId;
                    adapter.activity.selectedSiteId = item.getId();
                }
                break;
            // Features (7) accept any number of ids; there is no size check here.
            case 7:
                if (selected) {
                    adapter.activity.setOptionChecked(adapter.items, position, false);
                    // remove selected
                    adapter.activity.selectedFeatures.remove(Integer.valueOf(item.getId()));
                    // The matching entry in selectedFeaturePos is removed together with the
                    // feature id.
                    adapter.activity.selectedFeaturePos.remove(Integer.valueOf(item.getId()));
                } else {
                    // With no cap, every tapped feature is checked and its id is appended.
                    adapter.activity.setOptionChecked(adapter.items, position, true);
                    // add selected
                    adapter.activity.selectedFeatures.add(item.getId());
                }
                break;
        }
        // Rebinding the same list redraws every cell so the new check states show.
        adapter.setItems(adapter.items);
    }
}
