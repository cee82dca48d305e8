/*
 * Shows messages as rows with an image loaded through Volley's ImageLoader, a title and a date. A
 * row click goes through MessageClickListener to itemClickListener, together with the clicked
 * message. The first row gets an extra top margin, so the list starts with a gap.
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
import com.teltedor.ijiajia.model.Message;
import com.teltedor.ijiajia.util.DensityUtils;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<Message> {
    private ImageLoader imageLoader;

    public MessageAdapter(List<Message> messages, ImageLoader imageLoader) {
        super(messages);
        this.imageLoader = imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof MessageHolder)) {
            return;
        }
        Message message = items.get(position);
        MessageHolder messageHolder = (MessageHolder) holder;
        // The default image is set before the URL, so the row shows it until the network image is
        // in place.
        messageHolder.image.setDefaultImageResId(R.drawable.icon_loading_failed);
        messageHolder.image.setImageUrl(message.getImageUrl(), imageLoader);
        messageHolder.titleText.setText(message.getTitle());
        messageHolder.dateText.setText(message.getDate());
        // The margin is set on every bind, not only for position 0, because holders are recycled.
        // A holder that was first may later show row 5 and must drop the 8 dp margin, converted by
        // DensityUtils.dpToPx.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) messageHolder.itemView.getLayoutParams();
        if (position == 0) {
            params.topMargin = DensityUtils.dpToPx(8.0F);
        } else {
            params.topMargin = 0;
        }
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        NetworkImageView image;
        TextView titleText, dateText;

        private MessageHolder(View itemView) {
            super(itemView);
            image = (NetworkImageView) itemView.findViewById(R.id.message_item_image_iv);
            titleText = (TextView) itemView.findViewById(R.id.message_item_title_tv);
            dateText = (TextView) itemView.findViewById(R.id.message_item_date_tv);
            itemView.setClickable(true);
            // One listener is made per holder; it reads the position at click time.
            itemView.setOnClickListener(new MessageClickListener(this, MessageAdapter.this));
        }
    }
}
