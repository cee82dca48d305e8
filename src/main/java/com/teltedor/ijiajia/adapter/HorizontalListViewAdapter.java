package com.teltedor.ijiajia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.HouseLayoutInfo;

import java.util.ArrayList;

/**
 * Panorama tiles of a house type (preview image and style name) for a MyHorizontalScrollView.
 */
public class HorizontalListViewAdapter extends BaseAdapter {

    private ArrayList<HouseLayoutInfo> items;
    private LayoutInflater inflater;

    public HorizontalListViewAdapter(Context context, ArrayList<HouseLayoutInfo> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hometwo_vr, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.fragment_hometwo_cover_img);
        TextView title = (TextView) convertView.findViewById(R.id.fragment_hometwo_vr_title);
        HouseLayoutInfo info = items.get(position);
        ImageLoader.getInstance().displayImage(info.getCoverUrl(), image);
        title.setText(info.getName());
        return convertView;
    }
}
