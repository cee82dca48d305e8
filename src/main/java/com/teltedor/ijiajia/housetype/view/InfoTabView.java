/*
 * View side of an info tab: it takes the InfoItem list, redraws on notifyListChanged and shows
 * messages.
 */
package com.teltedor.ijiajia.housetype.view;

import com.teltedor.ijiajia.model.InfoItem;

import java.util.List;

public interface InfoTabView {
    void notifyListChanged();

    void setItems(List<InfoItem> itemList);

    void showMessage(String errorMsg);
}
