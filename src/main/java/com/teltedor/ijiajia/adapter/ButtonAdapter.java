/*
 * Shows a list of City objects as button rows that display only the city's name. A null list shows
 * as zero rows. setItems swaps the list and asks the view to redraw, and getView reuses rows
 * through a holder kept in the view tag.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.City;

import java.util.List;

/**
 * 按钮式显示区块适配器
 */
public class ButtonAdapter extends CountAwareBaseAdapter {
    private LayoutInflater inflater;

    private List<City> items;

    public ButtonAdapter(Context context, List<City> items) {
        super();
        inflater = LayoutInflater.from(context);

        this.items = items;
    }

    /**
     * Keeps the given list itself, not a copy, and passing null empties the view.
     * notifyDataSetChanged makes the list call getCount and getView again.
     */
    public void setItems(List<City> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonViewHolder holder;

        // A null convertView means there is no row to recycle, so one is inflated and its name
        // view is cached in the tag. A recycled row already carries its holder.
        if (convertView == null) {
            holder = new ButtonViewHolder();
            // With a null parent, the layout params written on the row's XML root are not applied.
            convertView = inflater.inflate(R.layout.item_button, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.button_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ButtonViewHolder) convertView.getTag();
        }

        City data = (City) getItem(position);
        if (data != null) {
            holder.nameView.setText(data.getName());
        }

        return convertView;
    }

    class ButtonViewHolder {
        TextView nameView;
    }
}
