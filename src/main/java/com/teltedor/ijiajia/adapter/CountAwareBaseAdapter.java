/*
 * Base for list adapters that report their row count to one registered listener each time
 * notifyDataSetChanged runs, before the list itself is told to refresh.
 */
package com.teltedor.ijiajia.adapter;

import android.widget.BaseAdapter;

/**
 *
 * 知道列表count发生变化的BaseAdapter
 *
 */
public abstract class CountAwareBaseAdapter extends BaseAdapter {

    public CountChangeListener listener;

    @Override
    public void notifyDataSetChanged() {
        if (listener != null) {
            listener.onCountChanged(getCount());
        }
        super.notifyDataSetChanged();
    }

    public void setCountChangeListener(CountChangeListener listener) {
        this.listener = listener;
    }

    public interface CountChangeListener {
        void onCountChanged(int count);
    }
}
