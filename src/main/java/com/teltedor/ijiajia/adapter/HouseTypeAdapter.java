/*
 * Lists house layouts. Each row shows the layout's type, its area, its name, a room line combining
 * type and area, and a starting price. A row click goes through HouseTypeClickListener to the base
 * class's itemClickListener, together with the clicked layout.
 */
package com.teltedor.ijiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.HouseLayout;

import java.util.List;
import java.util.Locale;

public class HouseTypeAdapter extends BaseListAdapter<HouseLayout> {

    public HouseTypeAdapter(List<HouseLayout> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.map_house_type_item, parent, false);
        return new HouseTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only HouseTypeHolder rows are bound; any other holder, or null, is left untouched.
        if (holder == null || !(holder instanceof HouseTypeHolder)) {
            return;
        }
        // items cannot be null here, because getItemCount returns 0 for a null list and
        // RecyclerView then binds nothing.
        HouseLayout houseLayout = items.get(position);
        HouseTypeHolder typeHolder = (HouseTypeHolder) holder;
        typeHolder.typeText.setText(houseLayout.getType());
        // %1.0f rounds to a whole number, so an area of 89.6 shows as "90平". roomText reuses this
        // string after the type and a space.
        String areaStr = String.format(Locale.getDefault(), "%1.0f平", houseLayout.getArea());
        typeHolder.areaText.setText(areaStr);
        typeHolder.nameText.setText(houseLayout.getName());
        typeHolder.roomText.setText(houseLayout.getType() + " " + areaStr);
        // The price is also rounded to a whole number: 125.4 shows as "125万起".
        String priceStr = String.format(Locale.getDefault(), "%1.0f万起", houseLayout.getPrice());
        typeHolder.priceText.setText(priceStr);
    }

    class HouseTypeHolder extends RecyclerView.ViewHolder {
        TextView typeText, areaText, nameText, roomText, priceText;

        private HouseTypeHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.house_type_item_type_tv);
            areaText = (TextView) itemView.findViewById(R.id.house_type_item_area_tv);
            nameText = (TextView) itemView.findViewById(R.id.house_type_item_name_tv);
            roomText = (TextView) itemView.findViewById(R.id.house_type_item_room_tv);
            priceText = (TextView) itemView.findViewById(R.id.house_type_item_price_tv);
            itemView.setClickable(true);
            // One listener is made per holder. It reads the position when clicked, so rebinding
            // the holder needs no new listener.
            itemView.setOnClickListener(new HouseTypeClickListener(this, HouseTypeAdapter.this));
        }
    }
}
