/*
 * Grid adapter that shows one cell per HouseTypeInfo: image, area as title, house type, total
 * price and sale status. getView inflates a cell once and caches its five views in a
 * HouseTypeGridHolder stored as the view's tag. A recycled cell reads the holder back, so only the
 * binding step runs again. Images load through the shared ImageLoader with display options built
 * once in the constructor and reused for every cell.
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

public class HouseTypeGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * getCount and getView read this list directly, so its current size is the number of cells.
     */
    private ArrayList<HouseTypeInfo> items;
    LayoutInflater inflater;
    DisplayImageOptions displayOptions;

    /**
     * The list is held by reference, and there is no setter. A caller that changes it must call
     * notifyDataSetChanged.
     */
    public HouseTypeGridAdapter(Context context,
                               ArrayList<HouseTypeInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
        displayOptions = DialogUtil.buildDisplayOptions();
    }

    @Override
    public int getCount() {
        // An empty list gives an empty grid; a null list throws here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseTypeGridHolder holder;

        if (convertView == null) {
            holder = new HouseTypeGridHolder();
            convertView = inflater
                    .inflate(R.layout.item_house_type_two, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.item_house_type_two_img);
            holder.title = (TextView) convertView
                    .findViewById(R.id.item_house_type_two_title);
            holder.houseType = (TextView) convertView
                    .findViewById(R.id.item_house_type_two_house_type);
            holder.price = (TextView) convertView
                    .findViewById(R.id.item_house_type_two_total_price);
            holder.onSale = (TextView) convertView
                    .findViewById(R.id.item_house_type_two_issale);

            // Storing the holder as the tag is what lets the else branch skip the findViewById
            // calls on reuse.
            convertView.setTag(holder);
        } else {
            holder = (HouseTypeGridHolder) convertView.getTag();
        }

        HouseTypeInfo info = items.get(position);
        // A null image URL becomes "", so the call never receives null.
        String url = info.getImageUrl();
        if (TextUtils.isEmpty(url))
            url = "";
        // Called on every bind, including reuse, so the ImageView is pointed at the current row's
        // URL rather than keeping the recycled row's.
        ImageLoader.getInstance().displayImage(url, holder.image, displayOptions);
        // The unit is appended, so "120" shows as "120万". A null price shows as "null万".
        holder.price.setText(info.getTotalPrice() + "万");
        // Concatenating with "" selects the CharSequence overload of setText whatever type getArea
        // returns. A null area shows as "null".
        holder.title.setText("" + info.getArea());
        holder.houseType.setText(info.getHouseType());
        holder.onSale.setText(info.getSaleStatus());

        return convertView;
    }

    /**
     * Holds the five views looked up once per inflated cell.
     */
    class HouseTypeGridHolder {
        ImageView image;
        TextView title;
        TextView price;
        TextView onSale;
        TextView houseType;
    }

}
