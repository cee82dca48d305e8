/*
 * Callback contract for a drop-down house filter: it shows toasts and floor lists, selects a
 * house, and supplies location and menu.
 */
package com.teltedor.ijiajia.housetype.view;

import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.view.DropDownMenu;

import java.util.List;

public interface DropDownFilterView {

    void showToast(String errorMsg);

    void showFloors(List<House> houses);

    void selectHouse(House house);

    double getLatitude();

    double getLongitude();

    DropDownMenu getDropDownMenu();
}
