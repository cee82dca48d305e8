/*
 * Base for the RecyclerView adapters. It holds the backing list, which may be null and then counts
 * as empty, and two optional click callbacks. The subclasses' click listeners read these callbacks
 * straight from the public fields at click time. Subclasses supply view creation and binding.
 */
package com.teltedor.ijiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 列表适配器基类，持有数据列表及点击回调。
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemClickListener<T> itemClickListener;
    public ViewClickListener viewClickListener;
    protected List<T> items;

    /**
     * The list is kept by reference, not copied, so addItems also changes the caller's list.
     */
    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Replaces the list and refreshes every row; a null list is allowed and shows no rows.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends items in order, creating a list first if there is none. A null argument is ignored
     * and triggers no refresh.
     */
    public void addItems(List<T> itemList) {
        if (itemList == null)
            return;
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        for (T item : itemList) {
            this.items.add(item);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Returns the same value as getItemCount(): 0 when the list is null.
     */
    public int getSize() {
        return items != null ? items.size() : 0;
    }

    // 列表条目数
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public interface ItemClickListener<T> {
        void onItemClick(View v, T item);
    }

    public interface ViewClickListener {
        void onViewClick(View v);
    }
}
