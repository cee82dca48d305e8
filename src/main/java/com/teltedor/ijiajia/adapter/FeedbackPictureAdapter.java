/*
 * Drives a RecyclerView of feedback pictures. Each URL in the list gets a picture row with a
 * delete icon, and one extra row after them triggers the add-picture action. That extra row exists
 * because the adapter reports one more item than the base count and gives the last position view
 * type 2. Picture rows load their image through the AsyncImageLoader passed in. Delete taps and
 * add taps are handled by separate listener classes that read this adapter's list and listener.
 */
package com.teltedor.ijiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.d.net.AsyncImageLoader;
import com.teltedor.ijiajia.util.DebugLog;

import java.util.List;

/**
 * Picture adapter for feedback
 */
public class FeedbackPictureAdapter extends BaseListAdapter<String> {

    /**
     * Package-visible so the add row's click listener can read it. Null means a tap on the add row
     * does nothing.
     */
    OnPictureClickListener listener;
    private AsyncImageLoader pictureLoader;

    public FeedbackPictureAdapter(List<String> list, AsyncImageLoader loader) {
        super(list);
        pictureLoader = loader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 2 is the trailing add row, and anything else is a picture row. These numbers match
        // getItemViewType.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_picture_item_1, parent, false);
            holder = new AddPictureViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_picture_item, parent, false);
            holder = new PictureViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The add row has nothing to bind, so only picture rows load an image. Their position
        // indexes the URL list directly, because the add row comes after every URL.
        if (viewHolder instanceof PictureViewHolder) {
            PictureViewHolder pictureHolder = (PictureViewHolder) viewHolder;
            pictureLoader.displayImage(pictureHolder.pictureView, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add row. A base count of 3 gives 4 items: positions 0 to 2 are
        // pictures and position 3 is the add row. With no pictures the count is 1 and position 0
        // is the add row.
        return super.getItemCount() + 1;
    }

    // The last position holds the "add picture" item
    @Override
    public int getItemViewType(int position) {
        DebugLog.print("FeedbackPictureAdapter", "position=" + position + ",count=" + getItemCount());
        return (position == getItemCount() - 1) ? 2 : 1;
    }

    public void setListener(OnPictureClickListener listener) {
        this.listener = listener;
    }

    public interface OnPictureClickListener {
        void onPictureClick(View view);
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {

        ImageView pictureView;
        ImageView deleteView;

        private PictureViewHolder(View view) {
            super(view);
            pictureView = (ImageView) view.findViewById(R.id.feedback_picture_item_image_iv);
            deleteView = (ImageView) view.findViewById(R.id.feedback_picture_item_delete_iv);
            deleteView.setOnClickListener(new DeletePictureClickListener(this, FeedbackPictureAdapter.this));
        }
    }

    class AddPictureViewHolder extends RecyclerView.ViewHolder {
        private AddPictureViewHolder(View view) {
            super(view);
            view.setOnClickListener(new AddPictureClickListener(this, FeedbackPictureAdapter.this, view));
        }
    }
}
