/*
 * Fills a ListView with RoomLayout rows, each showing an image loaded by Universal Image Loader
 * plus three text fields. getView inflates a row once, caches its four child views in a holder
 * stored as the view's tag, and rebinds that holder on reuse. setItems swaps the whole backing
 * list and refreshes. Display options are built once in the constructor and shared by every image
 * request.
 */
package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.RoomLayout;
import com.teltedor.ijiajia.parser.DialogUtil;

import java.util.ArrayList;

/**
 * 首页适配器
 */

public class HotPremisesAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<RoomLayout> items;
    private DisplayImageOptions displayOptions;
    private Context context;

    public HotPremisesAdapter(Context context, ArrayList<RoomLayout> items) {
        this.context = context;
        // The list is kept by reference, not copied; a null list makes getCount throw.
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        this.displayOptions = DialogUtil.buildDisplayOptions();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotPremisesViewHolder holder = null;
        if (convertView == null) {
            holder = new HotPremisesViewHolder();
            // A null root means the row's own root layout params are not applied against the list.
            convertView = inflater.inflate(R.layout.item_home_hotpremises , null);
            holder.image = (ImageView)convertView.findViewById(R.id.premis_img);
            holder.plot = (TextView)convertView.findViewById(R.id.premis_plot);
            holder.address = (TextView) convertView.findViewById(R.id.home_hot_premises_addr);
            holder.averagePrice = (TextView) convertView.findViewById(R.id.home_hot_premises_average_price);
            convertView.setTag(holder);
        } else {
            holder = (HotPremisesViewHolder)convertView.getTag();
        }
        RoomLayout roomLayout = items.get(position);
        holder.plot.setText(roomLayout.getArea());
        // The subtitle field carries the image URL here; a null or empty value becomes an empty
        // string, so the loader is always called with a non-null string.
        String url = roomLayout.getSubtitle();
        if (TextUtils.isEmpty(url)) {
            url ="";
        }
        ImageLoader.getInstance().displayImage(url, holder.image, displayOptions);
        // Text fields come from differently named model getters: area for the plot, remark for the
        // average price, hdUrl for the address.
        holder.averagePrice.setText(roomLayout.getRemark());
        //这里用来展示地址
        holder.address.setText(roomLayout.getHdUrl());
        return convertView;
    }

    public void setItems(ArrayList<RoomLayout> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class HotPremisesViewHolder {
        ImageView image;
        TextView plot;
        TextView address;
        TextView averagePrice;
    }
}
