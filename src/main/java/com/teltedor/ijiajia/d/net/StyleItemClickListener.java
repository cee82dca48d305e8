/*
 * Handles a tap in the style list: stores the row in styleAdapter for getStyleId, shows the
 * option's name on the tab, closes the menu and notifies the confirm listener.
 */
package com.teltedor.ijiajia.d.net;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.DropdownOption;

class StyleItemClickListener implements AdapterView.OnItemClickListener {

    final FilterMenuController owner;

    StyleItemClickListener(FilterMenuController filterMenuController) {
        owner = filterMenuController;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.styleAdapter.setSelectedPosition(position);
        DropdownOption option = (DropdownOption) owner.styleAdapter.getItem(position);
        // Choosing "不限" restores the default "设计风格" title instead of showing the option's name.
        if ("不限".equals(option.getName())) {
            owner.dropDownMenu.setTabText("设计风格");
        } else {
            owner.dropDownMenu.setTabText(option.getName());
        }
        owner.dropDownMenu.closeMenu();

        if (owner.confirmListener != null) owner.confirmListener.onConfirm();
    }
}
