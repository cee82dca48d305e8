/*
 * Supplies dropdown option tags that the user toggles on and off. The selection lives in
 * selectedItems, matched with contains and remove, which use DropdownOption's equals. Each click
 * updates the selection and refreshes all rows. getView then paints selected tags red and the
 * others black. With selectionMode 1, a new pick replaces the previous one; any other value lets
 * many items be selected.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.DropdownOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多下拉菜单项适配器。
 *
 */
public class MenuMoreAdapter extends CountAwareBaseAdapter {
    private Context context;
    private List<DropdownOption> items;
    private List<DropdownOption> selectedItems;
    private LayoutInflater inflater;
    private int selectionMode;// 1:single, other:multiple

    public MenuMoreAdapter(Context context,
                           List<DropdownOption> items,
                           int selectionMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectionMode = selectionMode;
        // Starts empty. getSelectedItems returns this live list rather than a copy, so callers see
        // later clicks.
        selectedItems = new ArrayList<>();
    }

    public List<DropdownOption> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Empties the selection and refreshes, so every tag goes back to black.
     */
    public void clearSelection() {
        selectedItems.clear();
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
        // The row's position serves as its ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        // A new row inflates the layout, attaches one click listener to its text and stores both
        // in a tag holder. Recycled rows reuse that holder and listener.
        if (convertView == null) {
            holder = new MenuViewHolder();
            convertView = inflater.inflate(
                    R.layout.menu_more_item,
                    parent,
                    false);
            holder.textView = (TextView) convertView.findViewById(R.id.menu_more_item_text_tv);
            holder.clickListener = new MenuItemClickListener();
            holder.textView.setOnClickListener(holder.clickListener);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        DropdownOption item = (DropdownOption) getItem(position);
        if (item != null) {
            holder.textView.setText(item.getLabel());
        }
        // A reused listener is pointed at this row's position on every bind, so a click acts on
        // the row now shown.
        holder.clickListener.setPosition(position);
        // Color and background are set in both branches, so a recycled row never keeps the
        // previous row's look.
        if (selectedItems != null
                && selectedItems.contains(item)) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorEF4A4A));
            holder.textView.setBackgroundResource(R.drawable.tag_red);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
            holder.textView.setBackgroundResource(R.drawable.tag_black);
        }
        return convertView;
    }

    private class MenuViewHolder {
        MenuItemClickListener clickListener;
        TextView textView;
    }

    private class MenuItemClickListener implements View.OnClickListener {
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Uses the position from the latest getView call for this row.
            DropdownOption item = items.get(position);
            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            // Clicking a selected item removes it. In single mode this can leave nothing selected,
            // for example after clicking the same tag twice.
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                if (selectionMode == 1) {
                    // 单选模式下，将所有选中项清除后，再添加当前项。
                    selectedItems.clear();
                }
                selectedItems.add(item);
            }
            // A full refresh recolors every row, including one that was deselected by the clear in
            // single mode.
            MenuMoreAdapter.this.notifyDataSetChanged();
        }
    }
}
