/*
 * Shows RoomLayout records as popular property rows with a cover image, a plot name, an address
 * and an average price. Each view takes its value from a fixed getter: the cover URL from
 * getSubtitle, the address from getImageUrl, the plot name from getArea and the price from
 * getRemark. The list must not be null, and setHotPremises swaps it and redraws. Rows are reused
 * through a holder kept in the view tag.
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
import com.teltedor.ijiajia.model.RoomLayout;
import com.teltedor.ijiajia.parser.DialogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 热门楼盘适配器
 */
public class HotPremiseAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<RoomLayout> hotPremises;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;

    public HotPremiseAdapter(Context context, ArrayList<RoomLayout> hotPremises) {
        this.context = context;
        this.hotPremises = hotPremises;
        inflater = LayoutInflater.from(this.context);
        displayOptions = DialogUtil.buildDisplayOptions();
    }

    @Override
    public int getCount() {
        return hotPremises.size();
    }

    @Override
    public Object getItem(int position) {
        return hotPremises.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotPremiseViewHolder holder;
        if (convertView == null) {
            holder = new HotPremiseViewHolder();
            // With a null parent, the layout params written on the row's XML root are not applied.
            convertView = inflater.inflate(R.layout.item_hometwo_hotpremise, null);
            holder.coverView = (ImageView) convertView.findViewById(R.id.item_hometwo_premise_cover);
            holder.plotView = (TextView) convertView.findViewById(R.id.item_hometwo_premise_plot);
            holder.addrView = (TextView) convertView.findViewById(R.id.item_hometwo_premise_addr);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_hometwo_premise_average_price);
            convertView.setTag(holder);
        } else {
            holder = (HotPremiseViewHolder) convertView.getTag();
        }

        RoomLayout hotPremise = hotPremises.get(position);
        String coverUrl = hotPremise.getSubtitle();
        // A null or empty subtitle becomes an empty string before it goes to the shared image
        // loader. What the cover then shows depends on the display options built in the
        // constructor.
        coverUrl = TextUtils.isEmpty(coverUrl) ? "" : coverUrl;
        ImageLoader.getInstance().displayImage(coverUrl, holder.coverView, displayOptions);
        // These three texts are set without null checks. setText(null) on a TextView shows empty
        // text.
        holder.addrView.setText(hotPremise.getImageUrl());
        holder.plotView.setText(hotPremise.getArea());
        holder.priceView.setText(hotPremise.getRemark());

        return convertView;
    }

    public void setHotPremises(ArrayList<RoomLayout> hotPremises) {
        this.hotPremises = hotPremises;
        notifyDataSetChanged();
    }

    class HotPremiseViewHolder {
        private ImageView coverView;
        private TextView plotView;
        private TextView addrView;
        private TextView priceView;
    }
}
