/*
 * RecyclerView adapter for a picture grid where position 0 is a fixed photo tile and each later
 * position is a picture with a check mark. The selected list holds the URLs of checked pictures:
 * PictureClickListener edits it on taps and asks for a rebind, and onBindViewHolder reads it to
 * choose the check icon. Images load through the AsyncImageLoader given to the constructor.
 */
package com.teltedor.ijiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.d.net.AsyncImageLoader;
import com.teltedor.ijiajia.model.PictureItem;

import java.util.List;

/**
 *
 * 图片选择适配器
 *
 */
public class PictureAdapter extends BaseListAdapter<PictureItem> {

    private AsyncImageLoader loader;
    /**
     * Package-private; PictureClickListener creates it on the first tap when it is null and edits
     * it in place. The caller's list is kept by reference, so it sees those edits.
     */
    List<String> selected;

    public PictureItemClickListener listener;

    public PictureAdapter(List<PictureItem> items, List<String> selected, AsyncImageLoader loader) {
        super(items);
        this.loader = loader;
        this.selected = selected;
    }

    /**
     * Returns the live list, or null if none was given and no picture has been tapped yet.
     */
    public List<String> getSelected() {
        return selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.picture_item, viewGroup, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PictureViewHolder holder = (PictureViewHolder) viewHolder;
        PictureItem item = items.get(position);
        // Position 0 is the photo tile: whatever item sits there is not drawn, and its check mark
        // is hidden.
        if (position == 0) {
            holder.image.setImageResource(R.mipmap.picture_photo);
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
            if (selected != null && selected.contains(item.getUrl())) {
                holder.checkIcon.setImageResource(R.mipmap.icon_check_select);
            } else {
                holder.checkIcon.setImageResource(R.mipmap.icon_check_normal);
            }
            loader.displayImage(holder.image, item.getUrl());
        }
    }

    public void setListener(PictureItemClickListener listener) {
        this.listener = listener;
    }

    public interface PictureItemClickListener {
        void onItemClick(View v, int count);
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView checkIcon;

        public PictureViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.picture_item_image_iv);
            checkIcon = (ImageView) itemView.findViewById(R.id.picture_item_check_iv);
            image.setOnClickListener(new PictureClickListener(this, PictureAdapter.this, itemView));
        }
    }
}
