package com.teltedor.ijiajia.housetype.view;

import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.view.DropDownMenu;

import java.util.List;

public interface DropDownFilterView {

    void showError(String errorMsg);

    void showList(List<House> houses);

    void selectHouse(House house);

    double getMinPrice();

    double getMaxPrice();

    DropDownMenu getDropDownMenu();
}
