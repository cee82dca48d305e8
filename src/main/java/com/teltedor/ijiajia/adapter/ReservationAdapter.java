/*
 * RecyclerView adapter for Reservation rows. Each bind maps the booking's type code to an icon and
 * a title, formats a sentence from the creation time and that title, and passes it through
 * HighlightUtil and Html.fromHtml so the highlighted time is rendered from HTML. Only the first
 * row gets an 8dp top margin.
 */
package com.teltedor.ijiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.Reservation;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.util.HighlightUtil;

import java.util.List;
import java.util.Locale;

/**
 *
 * 预约提醒适配器
 *
 */
public class ReservationAdapter extends BaseListAdapter<Reservation> {

    public ReservationAdapter(List<Reservation> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.reservation_item, viewGroup, false);

        return new ReservationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only ReservationViewHolder instances are bound; any other holder is left as is.
        if (viewHolder == null || !(viewHolder instanceof ReservationViewHolder)) {
            return;
        }

        Reservation event = items.get(position);
        ReservationViewHolder holder = (ReservationViewHolder) viewHolder;
        // A resId of 0 and a null title mark an unknown type for the check after the switch.
        int resId = 0;
        String title = null;
        // Codes 0 to 5, every type the app books, each pick an icon and a title. Any other code
        // clears the row, so a reused row keeps no other booking's text.
        switch (event.getType()) {
            case 0:
                resId = R.mipmap.icon_measure;
                title = "量房";
                break;
            case 1:
                resId = R.mipmap.icon_loan;
                title = "贷款";
                break;
            case 2:
                resId = R.mipmap.icon_quote;
                title = "报价";
                break;
            case 3:
                resId = R.mipmap.icon_see_house;
                title = "看房";
                break;
            case 4:
                resId = R.mipmap.icon_down_green;
                title = "降价通知";
                break;
            case 5:
                resId = R.mipmap.icon_up_red;
                title = "开盘通知";
                break;
            default:
                break;
        }

        // Every case of the switch sets both values together, so either test alone would give the
        // same result.
        if (resId != 0 && !TextUtils.isEmpty(title)) {
            holder.icon.setImageResource(resId);

            // Example: type 2 created at time T gives 您于 (T) 提交的报价预约我们已收到。客服将稍后与您联系~, and the same
            // T string is what HighlightUtil is then asked to highlight.
            String text = String.format(Locale.getDefault(), "您于 (%s) 提交的%s预约我们已收到。客服将稍后与您联系~", event.getCreateTime(), title);
            holder.text.setText(Html.fromHtml(HighlightUtil.highlight(text, event.getCreateTime())));
        } else {
            holder.icon.setImageDrawable(null);
            holder.text.setText("");
        }

        // Reset on every bind so a recycled row that used to be first drops its 8dp gap.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            params.topMargin = DensityUtils.dpToPx(8f);
        } else {
            params.topMargin = 0;
        }
    }

    /**
     * Private: only this adapter creates and binds these holders.
     */
    private class ReservationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content;
        ImageView icon;
        TextView text;
        TextView delete;

        private ReservationViewHolder(View itemView) {
            super(itemView);
            content = (LinearLayout) itemView.findViewById(R.id.reservation_item_content);
            icon = (ImageView) itemView.findViewById(R.id.reservation_item_image_iv);
            text = (TextView) itemView.findViewById(R.id.reservation_item_text_tv);
            delete = (TextView) itemView.findViewById(R.id.reservation_item_delete);
        }
    }
}
