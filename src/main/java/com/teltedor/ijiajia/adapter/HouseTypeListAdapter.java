/*
 * Binds house type entries to list rows showing an image, name, area, sale status, layout type,
 * total price and up to three optional labels. Each row's nine views are found once on inflation
 * and cached in a holder on the row's tag. getView then rewrites every view from the item at the
 * given position. Labels are shown or removed one by one, depending on whether their text is
 * empty.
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
import com.teltedor.ijiajia.model.HouseTypeInfo;
import com.teltedor.ijiajia.parser.DialogUtil;

import java.util.ArrayList;

public class HouseTypeListAdapter extends BaseAdapter {

    private ArrayList<HouseTypeInfo> items;
    private Context context;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;

    /**
     * Keeps the caller's list as given and builds the image display options once, for use by every
     * row.
     */
    public HouseTypeListAdapter(Context context, ArrayList<HouseTypeInfo> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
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
        // Ids equal positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseTypeListHolder holder;
        if (convertView == null) {
            holder = new HouseTypeListHolder();
            convertView = inflater.inflate(R.layout.item_house_type_two_list, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_house_type_two_list_img);
            holder.name = (TextView) convertView.findViewById(R.id.item_house_type_two_list_housename);
            holder.area = (TextView) convertView.findViewById(R.id.item_house_type_two_list_total_area);
            holder.type = (TextView) convertView.findViewById(R.id.item_house_type_two_list_housetype);
            holder.firstLabel = (TextView) convertView.findViewById(R.id.item_house_type_two_list_labe1);
            holder.secondLabel = (TextView) convertView.findViewById(R.id.item_house_type_two_list_labe2);
            holder.thirdLabel = (TextView) convertView.findViewById(R.id.item_house_type_two_list_labe3);
            holder.price = (TextView) convertView.findViewById(R.id.item_house_type_two_list_total_price);
            holder.onSale = (TextView) convertView.findViewById(R.id.item_house_type_two_list_issale);

            convertView.setTag(holder);
        }else {
            holder = (HouseTypeListHolder) convertView.getTag();
        }
        
        HouseTypeInfo item = items.get(position);
        String url = item.getImageUrl();
        // A null image address is turned into an empty string before loading.
        if (TextUtils.isEmpty(url)) 
            url = "";
        ImageLoader.getInstance().displayImage(url, holder.image, displayOptions);
        holder.name.setText(item.getName());
        holder.area.setText(item.getArea());
        holder.onSale.setText(item.getSaleStatus());
        holder.type.setText(item.getHouseType());
        String label1 = item.getLabel1();
        String label2 = item.getLabel2();
        String label3 = item.getLabel3();
        // Visibility is set in both branches because the row may be recycled. A label hidden for
        // an earlier item must be shown again, and one shown before must be removed when this
        // item's text is empty. For example, an item with label1 "A", an empty label2 and a null
        // label3 shows only the first label, and the other two take no space because GONE drops
        // them from layout.
        if (!TextUtils.isEmpty(label1)) {
            holder.firstLabel.setVisibility(View.VISIBLE);
            holder.firstLabel.setText(label1);
        }else {
            holder.firstLabel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(label2)) {
            holder.secondLabel.setVisibility(View.VISIBLE);
            holder.secondLabel.setText(label2);
        }else {
            holder.secondLabel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(label3)) {
            holder.thirdLabel.setVisibility(View.VISIBLE);
            holder.thirdLabel.setText(label3);
        }else {
            holder.thirdLabel.setVisibility(View.GONE);
        }
        holder.price.setText(item.getTotalPrice());
        
        return convertView;
    }

    /**
     * Holds the row's views so that recycled rows skip repeated findViewById lookups.
     */
    class HouseTypeListHolder {
        ImageView image;
        TextView name;
        TextView area;
        TextView type;
        TextView onSale;
        TextView firstLabel;
        TextView secondLabel;
        TextView thirdLabel;
        TextView price;
    }
}
