/*
 * View side of a message list with the house list's methods: replace or append Message rows, count
 * them, and show loading or an error.
 */
package com.teltedor.ijiajia.housetype.view;

import com.android.volley.toolbox.ImageLoader;
import com.teltedor.ijiajia.model.Message;

import java.util.List;

public interface MessageListView {
    void showList(List<Message> messages, ImageLoader imageLoader);
    void appendList(List<Message> messages, ImageLoader imageLoader);
    int getItemCount();
    void showLoading();
    void showError(String errorMsg);
}
