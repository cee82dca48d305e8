/*
 * Supplies list rows from house layout entries, each row showing a cover image and a title. The
 * constructor keeps the caller's list and builds the image display options once. getView inflates
 * a row only when no recycled view is offered, caches its two views in a holder stored as the
 * row's tag, and rebinds image and title on every call.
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
import com.teltedor.ijiajia.model.HouseLayoutInfo;
import com.teltedor.ijiajia.parser.DialogUtil;

import java.util.ArrayList;

public class HomeVrAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HouseLayoutInfo> items;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;

    /**
     * The list is kept by reference, not copied, so a null list makes getCount throw.
     */
    public HomeVrAdapter(Context context, ArrayList<HouseLayoutInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        displayOptions = DialogUtil.buildDisplayOptions();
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
        // Row ids are the positions themselves, so they are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeVrHolder holder;
        if (convertView == null) {
            holder = new HomeVrHolder();
            convertView = inflater.inflate(R.layout.item_hometwo_vr, null);
            holder.image = (ImageView) convertView.findViewById(R.id.fragment_hometwo_cover_img);
            holder.title = (TextView) convertView.findViewById(R.id.fragment_hometwo_vr_title);
            convertView.setTag(holder);
        } else {
            holder = (HomeVrHolder) convertView.getTag();
        }
        HouseLayoutInfo info = items.get(position);
        String url = info.getCoverUrl();
        // TextUtils.isEmpty is true for null as well as empty, so a missing cover address reaches
        // the image loader as an empty string.
        if (TextUtils.isEmpty(url))
            url = "";
        ImageLoader.getInstance().displayImage(url, holder.image, displayOptions);
        holder.title.setText(info.getTitle());

        return convertView;
    }

    class HomeVrHolder {
        ImageView image;
        TextView title;
    }
}
