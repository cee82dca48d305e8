/*
 * Binds AccountItem entries to RecyclerView rows of a settings-style list. Each row has an icon, a
 * text, a hint, a round bitmap, a switch and a next arrow. The item's type picks which of the last
 * five are visible. The item's own fields set the icon, the texts, the bitmap, the switch state,
 * the row height and the top margin. Taps go through a listener made once per holder, which passes
 * the row's current item to the adapter's item click listener.
 */
package com.teltedor.ijiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.AccountItem;
import com.teltedor.ijiajia.view.CircleImageView;

import java.util.List;

/**
 * Information adapter for buttons
 */
public class ButtonInfoAdapter extends BaseListAdapter<AccountItem> {

    public ButtonInfoAdapter(List<AccountItem> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buttoninfo_item, parent, false);
        return new ButtonInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ButtonInfoViewHolder) {
            ButtonInfoViewHolder holder = (ButtonInfoViewHolder) viewHolder;
            AccountItem item = items.get(position);

            // Types 1 to 7 each set all five views, because a recycled holder may still show the
            // layout of the type it had before. Any other type changes no visibility, so the row
            // keeps whatever its last bind left, for example a visible switch from type 7.
            switch (item.getType()) {

                // default
                case 1:
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.bitmapView.setVisibility(View.GONE);
                    holder.hintView.setVisibility(View.GONE);
                    holder.nextIcon.setVisibility(View.GONE);
                    holder.switchView.setVisibility(View.GONE);
                    break;

                // default + hint
                case 2:
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.bitmapView.setVisibility(View.GONE);
                    holder.hintView.setVisibility(View.VISIBLE);
                    holder.nextIcon.setVisibility(View.GONE);
                    holder.switchView.setVisibility(View.GONE);
                    break;

                // default + bitmap
                case 3:
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.bitmapView.setVisibility(View.VISIBLE);
                    holder.hintView.setVisibility(View.GONE);
                    holder.nextIcon.setVisibility(View.GONE);
                    holder.switchView.setVisibility(View.GONE);
                    break;

                // default + next_icon
                case 4:
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.bitmapView.setVisibility(View.GONE);
                    holder.hintView.setVisibility(View.GONE);
                    holder.nextIcon.setVisibility(View.VISIBLE);
                    holder.switchView.setVisibility(View.GONE);
                    break;

                // default + hint + next_icon
                case 5:
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.bitmapView.setVisibility(View.GONE);
                    holder.hintView.setVisibility(View.VISIBLE);
                    holder.nextIcon.setVisibility(View.VISIBLE);
                    holder.switchView.setVisibility(View.GONE);
                    break;

                // default + bitmap + next_icon
                case 6:
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.bitmapView.setVisibility(View.VISIBLE);
                    holder.hintView.setVisibility(View.GONE);
                    holder.nextIcon.setVisibility(View.VISIBLE);
                    holder.switchView.setVisibility(View.GONE);
                    break;

                // default + switch
                case 7:

                    holder.textView.setVisibility(View.VISIBLE);
                    holder.bitmapView.setVisibility(View.GONE);
                    holder.hintView.setVisibility(View.GONE);
                    holder.nextIcon.setVisibility(View.GONE);
                    holder.switchView.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }

            // The icon is independent of the type. It shows only when the item asks for it and has
            // a resource id above 0, so an id of 0 hides it even when showIcon is true.
            if (item.isShowIcon() && item.getIconRes() > 0) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(item.getIconRes());
            } else {
                holder.iconView.setVisibility(View.GONE);
            }

            // The text and the hint are set only when non-empty. An empty one leaves the view's
            // current text in place.
            if (!TextUtils.isEmpty(item.getText())) {
                holder.textView.setText(item.getText());
            }

            if (!TextUtils.isEmpty(item.getHint())) {
                holder.hintView.setText(item.getHint());
            }

            // A recycled bitmap cannot be drawn, so a null or recycled bitmap shows the
            // loading-failed drawable instead. This runs for every type, even when the bitmap view
            // is hidden.
            if (item.getBitmap() == null || item.getBitmap().isRecycled()) {
                holder.bitmapView.setImageResource(R.drawable.icon_loading_failed);
            } else {
                holder.bitmapView.setImageBitmap(item.getBitmap());
            }

            // Set on every bind so a reused holder does not keep the checked state of the item it
            // showed before.
            holder.switchView.setChecked(item.isChecked());

            // Width always fills the parent, while height and top margin come from the item, so
            // rows can differ in height and spacing. Both values are used as pixels, as given.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            params.height = item.getHeight();
            params.topMargin = item.getTopMargin();
            holder.rootView.setLayoutParams(params);
        }
    }

    class ButtonInfoViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView iconView;
        TextView textView;
        TextView hintView;
        CircleImageView bitmapView;
        SwitchCompat switchView;
        ImageView nextIcon;

        ButtonInfoViewHolder(View view) {
            super(view);

            rootView = view;

            iconView = (ImageView) view.findViewById(R.id.buttoninfo_item_icon_ig);
            textView = (TextView) view.findViewById(R.id.buttoninfo_item_text_tv);
            hintView = (TextView) view.findViewById(R.id.buttoninfo_item_hint_tv);
            bitmapView = (CircleImageView) view.findViewById(R.id.buttoninfo_item_bitmap_ig);
            switchView = (SwitchCompat) view.findViewById(R.id.buttoninfo_item_switch_sc);
            nextIcon = (ImageView) view.findViewById(R.id.buttoninfo_item_next_ig);

            // The listener is made once per holder and finds its item by position at tap time, so
            // binding never has to reset it.
            view.setClickable(true);
            view.setOnClickListener(new ButtonInfoClickListener(this, ButtonInfoAdapter.this));
        }
    }
}
