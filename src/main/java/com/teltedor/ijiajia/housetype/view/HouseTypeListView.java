/*
 * Callback contract that a list presenter uses to replace or append house layouts, read the shown
 * item count, and report loading or errors.
 */
package com.teltedor.ijiajia.housetype.view;

import com.android.volley.toolbox.ImageLoader;
import com.teltedor.ijiajia.model.HouseLayout;

import java.util.List;

public interface HouseTypeListView {
    void showList(List<HouseLayout> houses, ImageLoader imageLoader);
    void appendList(List<HouseLayout> houses, ImageLoader imageLoader);
    int getItemCount();
    void showLoading();
    void showError(String errorMsg);
}
