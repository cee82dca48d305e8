/*
 * Handles a tap in the layout list: stores the row in layoutAdapter for getLayoutId, shows the
 * option's name on the tab, closes the menu and notifies the confirm listener.
 */
package com.teltedor.ijiajia.d.net;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.DropdownOption;

class LayoutItemClickListener implements AdapterView.OnItemClickListener {

    final FilterMenuController owner;

    LayoutItemClickListener(FilterMenuController filterMenuController) {
        owner = filterMenuController;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.layoutAdapter.setSelectedPosition(position);
        DropdownOption option = (DropdownOption) owner.layoutAdapter.getItem(position);
        // Choosing "不限" restores the default "户型" title instead of showing the option's name.
        if ("不限".equals(option.getName())) {
            owner.dropDownMenu.setTabText("户型");
        } else {
            owner.dropDownMenu.setTabText(option.getName());
        }
        owner.dropDownMenu.closeMenu();

        if (owner.confirmListener != null) owner.confirmListener.onConfirm();
    }
}
