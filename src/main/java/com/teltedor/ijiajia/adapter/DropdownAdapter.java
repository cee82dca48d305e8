/*
 * Lists cities as dropdown rows showing their names. One selected position is drawn in an accent
 * color and the rest in the normal text color. selectedPosition starts at 0, so the first row is
 * highlighted until setSelectedPosition is called. setSelectedPosition and setItems both redraw,
 * and a null list gives zero rows.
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
 * Dropdown adapter
 */
public class DropdownAdapter extends CountAwareBaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private List<City> items;
    /**
     * The row index drawn highlighted. It is not checked against the list size, so a value outside
     * 0 to count minus 1 leaves every row in the normal color.
     */
    private int selectedPosition;

    public DropdownAdapter(Context context, List<City> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.items = items;
        selectedPosition = 0;
    }

    /**
     * Returns the adapter's own list, not a copy. A change made to it shows only after
     * notifyDataSetChanged.
     */
    public List<City> getItems() {
        return items;
    }

    public void setItems(List<City> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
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
        DropdownViewHolder holder;

        if (convertView == null) {
            holder = new DropdownViewHolder();
            // Inflating with the parent but without attaching lets the row keep the layout params
            // from its XML root.
            convertView = inflater.inflate(R.layout.dropdown_listview_item, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.dropdown_item_text);
            convertView.setTag(holder);
        } else {
            holder = (DropdownViewHolder) convertView.getTag();
        }

        City item = (City) getItem(position);

        holder.textView.setText(item.getName());
        // Both branches set a color, because a recycled row may still carry the highlight from the
        // position it showed before.
        if (position == selectedPosition) {
            holder.textView.setTextColor(context.getResources().getColor(
                    R.color.colorEF4A4A));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
        }

        return convertView;
    }

    class DropdownViewHolder {
        TextView textView;
    }
}
