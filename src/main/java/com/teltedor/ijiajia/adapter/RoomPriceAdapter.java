/*
 * Plain ListView adapter that shows each PriceDetail as a name and a total price with two
 * decimals. A null list is treated as empty, and setItems replaces the list and refreshes. Rows
 * are inflated once and their two text views cached in a tag holder.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.PriceDetail;

import java.util.List;
import java.util.Locale;

public class RoomPriceAdapter extends BaseAdapter {

    private List<PriceDetail> items;
    private LayoutInflater inflater;

    public RoomPriceAdapter(Context context, List<PriceDetail> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(List<PriceDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null-safe, so a missing list shows zero rows instead of throwing.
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        RoomPriceViewHolder holder;
        if (view == null) {
            holder = new RoomPriceViewHolder();
            view = inflater.inflate(R.layout.room_price_item, null);
            holder.name = (TextView) view.findViewById(R.id.room_price_item_name_tv);
            holder.price = (TextView) view.findViewById(R.id.room_price_item_price_tv);
            view.setTag(holder);
        } else {
            holder = (RoomPriceViewHolder) view.getTag();
        }

        PriceDetail node = (PriceDetail) getItem(position);
        // A null element in the list is skipped.
        if (node != null) {
            holder.name.setText(node.getName());
            // Example: a total of 1234.5 becomes 1234.50; the default locale can change the
            // decimal separator, for instance to a comma.
            holder.price.setText(String.format(Locale.getDefault(), "%1.2f", node.getTotalPrice()));
        }

        return view;
    }

    class RoomPriceViewHolder {
        TextView name;
        TextView price;
    }
}
