/*
 * Shows cities in a list grouped under letter headers. Each row has a letter label and a name, and
 * the label appears only where a city's letter differs from the one above it. The list may be
 * null, and setCities swaps it and redraws. getPositionForLetter searches the same list, so a
 * letter index can jump to the first city of that letter.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.City;

import java.util.List;

/**
 * City adapter
 */
public class CityAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<City> cities;

    public CityAdapter(Context context, List<City> cities) {
        super();

        inflater = LayoutInflater.from(context);

        this.cities = cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cities != null ? cities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;

        if (convertView == null) {
            holder = new CityViewHolder();
            // With a null parent, the layout params written on the row's XML root are not applied.
            convertView = inflater.inflate(R.layout.item_city, null);
            holder.letterView = (TextView) convertView.findViewById(R.id.city_item_letter_tv);
            holder.nameView = (TextView) convertView.findViewById(R.id.city_item_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        City data = (City) getItem(position);
        if (data != null) {
            String currentIndex = data.getLetter();
            holder.letterView.setText(data.getLetter());
            holder.nameView.setText(data.getName());

            // The letter label acts as a group header. The first row always shows it, and later
            // rows hide it when their letter equals the previous city's. For letters A, A, B, rows
            // 0 and 2 show a label and row 1 does not. A null letter on this row never counts as
            // equal, so its label shows.
            if (position == 0) {
                holder.letterView.setVisibility(View.VISIBLE);
            } else {
                String previousIndex = ((City) getItem(position - 1)).getLetter();
                if (currentIndex != null && currentIndex.equals(previousIndex)) {
                    holder.letterView.setVisibility(View.GONE);
                } else {
                    holder.letterView.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }

    /**
     * Gives the index of the first city whose letter matches, ignoring case. For letters A, A, B,
     * "b" gives 2. An empty letter or a null list gives 0, and no match gives -1. A city without a
     * letter never matches.
     */
    public int getPositionForLetter(String letter) {
        if (TextUtils.isEmpty(letter) || cities == null) {
            return 0;
        }

        for (int i = 0, count = cities.size(); i < count; i ++) {
            if (letter.equalsIgnoreCase(((City) getItem(i)).getLetter())) {
                return i;
            }
        }

        return -1;
    }

    class CityViewHolder {
        TextView letterView;
        TextView nameView;
    }
}
