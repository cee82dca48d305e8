/*
 * Handles a tap in the price list: stores the row in priceAdapter for getPriceId, shows the
 * option's name on the tab, closes the menu and notifies the confirm listener.
 */
package com.teltedor.ijiajia.d.net;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.DropdownOption;

class PriceItemClickListener implements AdapterView.OnItemClickListener {

    final FilterMenuController owner;

    PriceItemClickListener(FilterMenuController filterMenuController) {
        owner = filterMenuController;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.priceAdapter.setSelectedPosition(position);
        DropdownOption option = (DropdownOption) owner.priceAdapter.getItem(position);
        // Choosing "不限" restores the default "总价" title instead of showing the option's name.
        if ("不限".equals(option.getName())) {
            owner.dropDownMenu.setTabText("总价");
        } else {
            owner.dropDownMenu.setTabText(option.getName());
        }
        owner.dropDownMenu.closeMenu();

        if (owner.confirmListener != null) owner.confirmListener.onConfirm();
    }
}
