/*
 * ListView adapter for the search history, showing each entry's keyword and capping the list at
 * its first six entries. It extends CountAwareBaseAdapter, so setItems also reports the capped row
 * count to any registered listener.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.SearchHistory;

import java.util.List;

/**
 * 搜索历史适配器
 */

public class SearchHistoryAdapter extends CountAwareBaseAdapter {

    private List<SearchHistory> items;
    private LayoutInflater inflater;

    public SearchHistoryAdapter(Context context, List<SearchHistory> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * notifyDataSetChanged here is CountAwareBaseAdapter's, so the listener hears the new capped
     * count before the list redraws.
     */
    public void setItems(List<SearchHistory> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 10 entries give 6 rows, 4 give 4, and a null list gives 0; this capped value is
        // also what the count listener receives.
        if (items == null || items.size() <= 6) {
            return items != null ? items.size() : 0;
        }

        return 6;
    }

    @Override
    public Object getItem(int position) {
        // position stays below getCount, so only the first six items are ever fetched.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SearchHistoryViewHolder holder;
        if (view == null) {
            holder = new SearchHistoryViewHolder();
            view = inflater.inflate(R.layout.item_search_history, null);
            holder.title = (TextView) view.findViewById(R.id.search_history_item_text);
            view.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) view.getTag();
        }

        SearchHistory item = (SearchHistory) getItem(position);
        if (item != null) {
            holder.title.setText(item.getKeyword());
        }
        return view;
    }

    class SearchHistoryViewHolder {
        TextView title;
    }
}
