/*
 * Lists residential plots found by a search as rows that show only a name, read from each
 * RoomLayout's area field. Rows are reused through a holder kept in the view tag. setPlots keeps
 * the given list without copying it and redraws.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.RoomLayout;

import java.util.ArrayList;

/**
 * 小区列表适配器
 */
public class PlotSearchAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<RoomLayout> plots;
    private LayoutInflater inflater;

    public PlotSearchAdapter(Context context, ArrayList<RoomLayout> plots) {
        super();
        this.context = context;
        this.plots = plots;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Calls size() directly, so a null list throws here instead of showing zero rows.
        return plots.size();
    }

    @Override
    public Object getItem(int position) {
        return plots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PlotViewHolder holder;
        if (convertView == null) {
            holder = new PlotViewHolder();
            // With a null parent, the layout params written on the row's XML root are not applied.
            convertView = inflater.inflate(R.layout.item_search_plot, null);
            holder.nameView  = (TextView) convertView.findViewById(R.id.item_search_plot_name);
            convertView.setTag(holder);
        } else {
            holder = (PlotViewHolder) convertView.getTag();
        }

        RoomLayout plot = plots.get(position);
        holder.nameView.setText(plot.getArea());

        return convertView;
    }

    public void setPlots(ArrayList<RoomLayout> plots) {
        this.plots = plots;
        notifyDataSetChanged();
    }

    class PlotViewHolder {
        TextView nameView;
    }
}
