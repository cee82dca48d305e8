/*
 * View side of a house list: showList replaces the rows and appendList adds a page, both given the
 * Volley ImageLoader for pictures.
 */
package com.teltedor.ijiajia.housetype.view;

import com.android.volley.toolbox.ImageLoader;
import com.teltedor.ijiajia.model.House;

import java.util.List;

public interface HouseListView {
    void showList(List<House> houses, ImageLoader imageLoader);
    void appendList(List<House> houses, ImageLoader imageLoader);
    int getItemCount();
    void showLoading();
    void showError(String errorMsg);
}
