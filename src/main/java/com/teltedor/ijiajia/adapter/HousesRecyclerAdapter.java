/*
 * Shows houses from the inherited items list as RecyclerView cards with a network image, name,
 * city, tags and a price per square metre. Each card is inflated with its width forced to fill the
 * parent. It is wrapped in a holder that finds its views and sets one click listener, and it is
 * rebound on each onBindViewHolder call with the Volley image loader given to the constructor.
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
import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.view.TagView;

import java.util.List;
import java.util.Locale;

public class HousesRecyclerAdapter extends BaseListAdapter<House> {
    private ImageLoader imageLoader;

    public HousesRecyclerAdapter(List<House> list, ImageLoader loader) {
        super(list);
        this.imageLoader = loader;
    }
    /**
     * Builds an adapter with a null list and leaves the image loader unset.
     */
    public HousesRecyclerAdapter(){
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.houses_item, parent, false);
        // Inflating with the parent and attachToRoot false gives the view layout params. These are
        // then overridden to full width and content height, whatever the layout file declares.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        return new HousesHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof HousesHolder) {
            House item = items.get(position);
            HousesHolder housesHolder = (HousesHolder) holder;
            housesHolder.image.setDefaultImageResId(R.drawable.icon_loading_failed);
            housesHolder.image.setImageUrl(item.getImageUrl(), imageLoader);
            housesHolder.name.setText(item.getName());
            housesHolder.city.setText(item.getCity());
            // The unit price is printed with no decimals in the default locale, so 12345.6 becomes
            // 12346元/m².
            housesHolder.price.setText(String.format(Locale.getDefault(), "%1.0f元/m²", item.getUnitPrice()));
            housesHolder.tags.setTagList(item.getTags());

            // 第一项顶部留出间距
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) housesHolder.itemView.getLayoutParams();
            // Positions other than the first reset the margin to 0, since a reused holder may
            // still carry the 8dp from position 0.
            if(position == 0){
                layoutParams.topMargin = DensityUtils.dpToPx(8f);
            }else{
                layoutParams.topMargin = 0;
            }

        }

    }

    class HousesHolder extends RecyclerView.ViewHolder {
        NetworkImageView image;
        TextView name;
        TextView city;
        TagView tags;
        TextView price;

        private HousesHolder(View view) {
            super(view);
            image = (NetworkImageView) view.findViewById(R.id.houses_item_image_iv);
            name = (TextView) view.findViewById(R.id.houses_item_name_tv);
            city = (TextView) view.findViewById(R.id.houses_item_city_tv);
            tags = (TagView) view.findViewById(R.id.houses_item_tag_tv);
            price = (TextView) view.findViewById(R.id.houses_item_price_tv);

            view.setClickable(true);
            view.setOnClickListener(new HousesClickListener(this, HousesRecyclerAdapter.this));
        }
    }
}
