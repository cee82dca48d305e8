/*
 * RecyclerView adapter for PanoItem rows with a network image, a name and a house type. Images go
 * through the Volley ImageLoader passed in, with a fallback drawable as the default. Each holder
 * gets two click targets: the content area reports to the inherited item click listener, while the
 * detail text reports to this class's own PanoItemClickListener, so the two taps can lead to
 * different actions.
 */
package com.teltedor.ijiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.PanoItem;

import java.util.List;

/**
 *
 * 全景Item适配器
 *
 */
public class PanoAdapter extends BaseListAdapter<PanoItem> {

    /**
     * Shared Volley loader; each NetworkImageView uses it to fetch its row's image.
     */
    private ImageLoader imageLoader;

    /**
     * Read by PanoDetailClickListener on each detail tap; while it is null those taps do nothing.
     */
    public PanoItemClickListener listener;
    public PanoAdapter(List<PanoItem> items, ImageLoader imageLoader) {
        super(items);
        this.imageLoader = imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pano_item, viewGroup, false);

        return new PanoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null || !(viewHolder instanceof PanoViewHolder)) {
            return;
        }

        PanoItem panoItem = items.get(position);
        PanoViewHolder holder = (PanoViewHolder) viewHolder;
        // The default image is set before the URL, so a recycled row shows it while the new image
        // loads rather than the previous row's picture.
        holder.image.setDefaultImageResId(R.drawable.icon_loading_failed);
        holder.image.setImageUrl(panoItem.getImageUrl(), imageLoader);
        holder.name.setText(panoItem.getName());
        holder.houseType.setText(panoItem.getHouseType());
    }

    public void setListener(PanoItemClickListener listener) {
        this.listener = listener;
    }

    public interface PanoItemClickListener {
        void onItemClick(View v, PanoItem item);
    }

    class PanoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        NetworkImageView image;
        TextView name;
        TextView houseType;
        TextView detail;
        PanoViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.pano_item_content_layout);
            image = (NetworkImageView) itemView.findViewById(R.id.pano_item_image_iv);
            name = (TextView) itemView.findViewById(R.id.pano_item_name_tv);
            houseType = (TextView) itemView.findViewById(R.id.pano_item_house_type_tv);
            detail = (TextView) itemView.findViewById(R.id.pano_item_detail_tv);

            // Both listeners are built once per holder and look up the item by layout position
            // when tapped, so they stay correct after the holder is rebound.
            contentLayout.setOnClickListener(new PanoContentClickListener(this, PanoAdapter.this));
            detail.setOnClickListener(new PanoDetailClickListener(this, PanoAdapter.this));
        }
    }
}
