/*
 * Adapts house layouts from the inherited items list to RecyclerView cards. Each card has a
 * network image, a type and area line, a name and detail line, tags and a starting price.
 * onCreateViewHolder inflates the card and builds a holder, which finds its views and attaches a
 * click listener once. onBindViewHolder fills the views for each position using the Volley image
 * loader passed to the constructor.
 */
package com.teltedor.ijiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.HouseLayout;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.view.TagView;

import java.util.List;
import java.util.Locale;

/**
 * 房型adapter
 */
public class HouseTypeRecyclerAdapter extends BaseListAdapter<HouseLayout> {

    private ImageLoader imageLoader;

    public HouseTypeRecyclerAdapter(List<HouseLayout> list, ImageLoader loader) {
        super(list);
        this.imageLoader = loader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.house_type_item, parent, false);
        return new HouseTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof HouseTypeHolder) {
            HouseLayout item = items.get(position);
            HouseTypeHolder houseHolder = (HouseTypeHolder) holder;
            // The default image is set before the URL so that it is shown until the network image
            // arrives.
            houseHolder.image.setDefaultImageResId(R.drawable.icon_loading_failed);
            houseHolder.image.setImageUrl(item.getImageUrl(), imageLoader);

            // With the default locale, a type of 3室2厅 and an area of 89 give "3室2厅 89m²".
            String houses = String.format(Locale.getDefault(), "%s %sm²", item.getHouseType(), item.getArea());
            houseHolder.content.setText(houses);

            String content = String.format(Locale.getDefault(), "%s %s", item.getHousesName(), item.getHousesDetail());
            houseHolder.houses.setText(content);

            houseHolder.tags.setTagList(item.getTags());

            // %1.0f prints the start price with no decimal places, so 350.4 shows as 350万起.
            houseHolder.price.setText(String.format(Locale.getDefault(), "%1.0f万起", item.getStartPrice()));

            // 第一项顶部留出间距
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) houseHolder.itemView.getLayoutParams();
            // Other positions reset the margin to 0 because holders are reused, and a holder that
            // once showed the first item would otherwise keep its extra spacing.
            if (position == 0) {
                layoutParams.topMargin = DensityUtils.dpToPx(8f);
            } else {
                layoutParams.topMargin = 0;
            }
        }
    }

    class HouseTypeHolder extends RecyclerView.ViewHolder {
        NetworkImageView image;
        TextView content;
        TextView houses;
        TagView tags;
        TextView price;

        private HouseTypeHolder(View view) {
            super(view);
            image = (NetworkImageView) view.findViewById(R.id.house_type_item_image_iv);
            content = (TextView) view.findViewById(R.id.house_type_item_content_tv);
            houses = (TextView) view.findViewById(R.id.house_type_item_houses_tv);
            tags = (TagView) view.findViewById(R.id.house_type_item_tag_tv);
            price = (TextView) view.findViewById(R.id.house_type_item_price_tv);

            view.setClickable(true);
            // The listener is created once per holder, with the holder and the enclosing adapter,
            // rather than on every bind.
            view.setOnClickListener(new HouseTypeRecyclerClickListener(this, HouseTypeRecyclerAdapter.this));
        }
    }

}
