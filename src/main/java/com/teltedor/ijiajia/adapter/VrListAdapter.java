/*
 * Lists HouseLayoutInfo items as VR rows, each with a title and a cover image loaded by the shared
 * Universal Image Loader instance. Display options are built once in the constructor and reused
 * for every row. Rows are reused through a holder kept in the view tag. The list must not be null,
 * because getCount and getItem call it directly. setVrItems swaps the list without copying it and
 * then redraws.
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

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.HouseLayoutInfo;
import com.teltedor.ijiajia.parser.DialogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * VR列表适配器
 */
public class VrListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HouseLayoutInfo> vrItems;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;

    public VrListAdapter(Context context, ArrayList<HouseLayoutInfo> vrItems) {
        this.context = context;
        this.vrItems = vrItems;
        inflater = LayoutInflater.from(this.context);
        displayOptions = DialogUtil.buildDisplayOptions();
    }

    @Override
    public int getCount() {
        return vrItems.size();
    }

    @Override
    public Object getItem(int position) {
        return vrItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VrViewHolder holder;
        if (convertView == null) {
            holder = new VrViewHolder();
            // With a null parent, the layout params written on the row's XML root are not applied.
            convertView = inflater.inflate(R.layout.item_list_vr, null);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.item_vrlist_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_vrlist_title);
            convertView.setTag(holder);
        } else {
            holder = (VrViewHolder) convertView.getTag();
        }

        HouseLayoutInfo vrItem = vrItems.get(position);
        String coverUrl = vrItem.getImageUrl();
        // A null or empty image URL becomes an empty string, so the loader always receives a
        // non-null URI. What shows then depends on the display options.
        coverUrl = TextUtils.isEmpty(coverUrl) ? "" : coverUrl;
        ImageLoader.getInstance().displayImage(coverUrl, holder.coverImage, displayOptions);
        holder.titleView.setText(vrItem.getTitle());

        return convertView;
    }

    public void setVrItems(ArrayList<HouseLayoutInfo> vrItems) {
        this.vrItems = vrItems;
        notifyDataSetChanged();
    }

    class VrViewHolder {
        ImageView coverImage;
        TextView titleView;
    }
}
