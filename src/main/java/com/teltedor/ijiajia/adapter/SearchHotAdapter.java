/*
 * ListView adapter for hot search terms, showing each string as one row and at most the first
 * nine. Through CountAwareBaseAdapter, setItems reports the capped row count to a registered
 * listener before the list refreshes.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltedor.ijiajia.R;

import java.util.List;

public class SearchHotAdapter extends CountAwareBaseAdapter {

    private List<String> items;
    private LayoutInflater inflater;

    public SearchHotAdapter(Context context, List<String> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Passing null shows an empty list, since getCount and getItem both handle a null list.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 12 terms give 9 rows, 5 give 5, and null gives 0.
        if (items == null || items.size() <= 9) {
            return items != null ? items.size() : 0;
        }

        return 9;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SearchHotViewHolder holder;
        if (view == null) {
            holder = new SearchHotViewHolder();
            view = inflater.inflate(R.layout.item_search_hot, null);
            holder.text = (TextView) view.findViewById(R.id.search_hot_item_text);
            view.setTag(holder);
        } else {
            holder = (SearchHotViewHolder) view.getTag();
        }

        // Reads items directly rather than through getItem; getCount is 0 for a null list, so a
        // ListView never asks for a row then.
        String item = items.get(position);
        // Null or empty entries clear the text a recycled row kept.
        if (!TextUtils.isEmpty(item)) {
            holder.text.setText(item);
        } else {
            holder.text.setText("");
        }
        return view;
    }

    class SearchHotViewHolder {
        TextView text;
    }
}
