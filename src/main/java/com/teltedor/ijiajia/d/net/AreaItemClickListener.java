/*
 * Handles a tap in the area list: records the row in areaAdapter, which getAreaId later reads,
 * shows the city name on the tab, closes the menu and notifies the confirm listener.
 */
package com.teltedor.ijiajia.d.net;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.City;

class AreaItemClickListener implements AdapterView.OnItemClickListener {

    final FilterMenuController owner;

    AreaItemClickListener(FilterMenuController filterMenuController) {
        owner = filterMenuController;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.areaAdapter.setSelectedPosition(position);
        City city = (City) owner.areaAdapter.getItem(position);
        // The "不限" row at position 0 puts back the default "区域" title.
        if ("不限".equals(city.getName())) {
            owner.dropDownMenu.setTabText("区域");
        } else {
            owner.dropDownMenu.setTabText(city.getName());
        }
        owner.dropDownMenu.closeMenu();

        if (owner.confirmListener != null) owner.confirmListener.onConfirm();
    }
}
