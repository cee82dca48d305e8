/*
 * View side of a notice list; unlike the house and message lists, it takes no ImageLoader.
 */
package com.teltedor.ijiajia.housetype.view;

import com.teltedor.ijiajia.model.Notice;

import java.util.List;

public interface NoticeListView {
    void showList(List<Notice> notices);
    void appendList(List<Notice> notices);
    int getItemCount();
    void showLoading();
    void showError(String errorMsg);
}
