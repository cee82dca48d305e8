package com.teltedor.ijiajia.housetype.view;

import com.teltedor.ijiajia.model.InfoItem;

import java.util.List;

public interface ListContentView {
    void showContent();

    void showList(List<InfoItem> itemList);

    void showError(String errorMsg);
}
