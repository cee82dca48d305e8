/*
 * Shows DropdownOption entries as dropdown rows with their names. The selected row's text is
 * colored with an accent color and the others with the normal text color. The selection starts at
 * row 0, and setSelectedPosition moves it and redraws. There is no setter for the options, so the
 * list given at construction is what shows, and a null list gives zero rows.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.DropdownOption;

import java.util.List;

/**
 * 下拉菜单选项适配器
 */
public class DropdownOptionAdapter extends CountAwareBaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<DropdownOption> options;
    /**
     * Index of the highlighted row. Any value outside the list leaves no row highlighted.
     */
    private int selectedPosition;

    public DropdownOptionAdapter(Context context, List<DropdownOption> options) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.options = options;
        selectedPosition = 0;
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
        return options != null ? options.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return options != null ? options.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DropdownOptionViewHolder holder;

        if (convertView == null) {
            holder = new DropdownOptionViewHolder();
            // Inflating with the parent but without attaching keeps the layout params from the
            // row's XML root.
            convertView = inflater.inflate(R.layout.dropdown_listview_item, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.dropdown_item_text);
            convertView.setTag(holder);
        } else {
            holder = (DropdownOptionViewHolder) convertView.getTag();
        }

        DropdownOption data = (DropdownOption) getItem(position);

        holder.textView.setText(data.getName());

        // Each bind sets the color in both cases, so a recycled row does not keep a highlight from
        // its earlier position.
        if (position == selectedPosition) {
            holder.textView.setTextColor(context.getResources().getColor(
                    R.color.colorEF4A4A));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
        }

        return convertView;
    }

    class DropdownOptionViewHolder {
        TextView textView;
    }
}
