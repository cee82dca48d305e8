/*
 * RecyclerView adapter for Notice rows showing a title and a date from the inherited items list.
 * Each view holder wires its whole row to a NotifyClickListener once at creation, so a click finds
 * its item by layout position at click time rather than at bind time. Binding also gives only the
 * first row an 8dp top margin.
 */
package com.teltedor.ijiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.Notice;
import com.teltedor.ijiajia.util.DensityUtils;

import java.util.List;

/**
 *
 * 消息通知适配器
 *
 */
public class NotifyAdapter extends BaseListAdapter<Notice> {

    public NotifyAdapter(List<Notice> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.notify_item, viewGroup, false);
        return new NotifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only holders made by onCreateViewHolder are bound; any other holder is left as is.
        if (viewHolder == null || !(viewHolder instanceof NotifyViewHolder)) {
            return;
        }

        Notice notice = items.get(position);
        NotifyViewHolder holder = (NotifyViewHolder) viewHolder;
        holder.title.setText(notice.getTitle());
        holder.date.setText(notice.getDate());

        // The margin is set on every bind, including back to 0, because a recycled holder that
        // once sat at position 0 would otherwise keep the 8dp gap.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            params.topMargin = DensityUtils.dpToPx(8f);
        } else {
            params.topMargin = 0;
        }
    }

    class NotifyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView date;
        private NotifyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.notify_item_image_iv);
            title = (TextView) itemView.findViewById(R.id.notify_item_title_tv);
            date = (TextView) itemView.findViewById(R.id.notify_item_date_tv);
            // One listener per holder, created here rather than in onBindViewHolder, so binding
            // allocates nothing.
            itemView.setClickable(true);
            itemView.setOnClickListener(new NotifyClickListener(this, NotifyAdapter.this));
        }
    }
}
