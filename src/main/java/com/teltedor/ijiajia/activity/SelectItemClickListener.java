package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.model.County;

/**
 * Click handler for one option cell; the holder's type picks which filter group in the activity
 * the click edits.
 */
class SelectItemClickListener implements View.OnClickListener {

    final IntelligentChoiceHouseActivity.OptionAdapter holder;
    final boolean selected;
    final int position;
    final County item;

    /**
     * selected is the item's state when the cell was bound, so a click toggles relative to that
     * snapshot.
     */
    SelectItemClickListener(IntelligentChoiceHouseActivity.OptionAdapter holder, boolean selected, int position, County item) {
        this.holder = holder;
        this.selected = selected;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (holder.type) {
            // Multi-choice groups (0, 4, 5) hold at most three ids; clicking a fourth unselected
            // item does nothing.
            case 0:
                if (selected) {
                    holder.activity.setOptionChecked(holder.items, position, false);
                    // Boxed so a List removes the matching id, not the element at that index.
                    holder.activity.selectedAreas.remove(Integer.valueOf(item.getId()));
                    holder.activity.selectedAreaPos.remove(Integer.valueOf(item.getId()));
                } else if (holder.activity.selectedAreas.size() < 3) {
                    holder.activity.setOptionChecked(holder.items, position, true);
                    holder.activity.selectedAreas.add(item.getId());
                }
                break;
            // Single-choice groups (1, 2, 3, 6): a second click resets the choice to -1; otherwise
            // selectOnly leaves this as the only checked item.
            case 1:
                if (selected) {
                    holder.activity.selectedOpenTimeId = -1;
                    holder.activity.selectedOpenTimePos = -1;
                    item.setSelected(false);
                } else {
                    holder.activity.selectOnly(holder.items, position);
                    holder.activity.selectedOpenTimePos = holder.activity.selectedOpenTimeId;
                    holder.activity.selectedOpenTimeId = item.getId();
                }
                break;
            case 2:
                if (selected) {
                    holder.activity.selectedDecorateId = -1;
                    holder.activity.selectedDecoratePos = -1;
                    item.setSelected(false);
                } else {
                    holder.activity.selectOnly(holder.items, position);
                    holder.activity.selectedDecoratePos = holder.activity.selectedDecorateId;
                    holder.activity.selectedDecorateId = item.getId();
                }
                break;
            case 3:
                if (selected) {
                    holder.activity.selectedPropertyId = -1;
                    holder.activity.selectedPropertyPos = -1;
                    item.setSelected(false);
                } else {
                    holder.activity.selectOnly(holder.items, position);
                    holder.activity.selectedPropertyPos = holder.activity.selectedPropertyId;
                    holder.activity.selectedPropertyId = item.getId();
                }
                break;
            case 4:
                if (selected) {
                    holder.activity.setOptionChecked(holder.items, position, false);
                    holder.activity.selectedFloors.remove(Integer.valueOf(item.getId()));
                    holder.activity.selectedFloorPos.remove(Integer.valueOf(item.getId()));
                } else if (holder.activity.selectedFloors.size() < 3) {
                    holder.activity.setOptionChecked(holder.items, position, true);
                    holder.activity.selectedFloors.add(item.getId());
                }
                break;
            case 5:
                if (selected) {
                    holder.activity.setOptionChecked(holder.items, position, false);
                    holder.activity.selectedHouseTypes.remove(Integer.valueOf(item.getId()));
                    holder.activity.selectedHouseTypePos.remove(Integer.valueOf(item.getId()));
                } else if (holder.activity.selectedHouseTypes.size() < 3) {
                    holder.activity.setOptionChecked(holder.items, position, true);
                    holder.activity.selectedHouseTypes.add(item.getId());
                }
                break;
            case 6:
                if (selected) {
                    holder.activity.selectedSitePos = -1;
                    holder.activity.selectedSiteId = -1;
                    item.setSelected(false);
                } else {
                    holder.activity.selectOnly(holder.items, position);
                    holder.activity.selectedSitePos = holder.activity.selectedSiteId;
                    holder.activity.selectedSiteId = item.getId();
                }
                break;
            // Features (7) accept any number of ids; there is no size check here.
            case 7:
                if (selected) {
                    holder.activity.setOptionChecked(holder.items, position, false);
                    // remove selected
                    holder.activity.selectedFeatures.remove(Integer.valueOf(item.getId()));
                    holder.activity.selectedFeaturePos.remove(Integer.valueOf(item.getId()));
                } else {
                    holder.activity.setOptionChecked(holder.items, position, true);
                    // add selected
                    holder.activity.selectedFeatures.add(item.getId());
                }
                break;
        }
        // Rebinding the same list redraws every cell so the new check states show.
        holder.setItems(holder.items);
    }
}
