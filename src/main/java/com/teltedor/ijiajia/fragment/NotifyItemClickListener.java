/*
 * Opens the premise details screen for a tapped notice. It builds the intent from the notice's
 * premise id and starts it from the owning fragment.
 */
package com.teltedor.ijiajia.fragment;

import android.content.Intent;
import android.view.View;

import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.model.Notice;

/**
 * 通知项点击
 */
class NotifyItemClickListener implements BaseListAdapter.ItemClickListener<Notice> {
    private final NotifyFragment fragment;

    NotifyItemClickListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Notice notice) {
        // String.valueOf converts the premise id to the string form createIntent takes; the second
        // argument is passed empty.
        Intent intent = PremiseDetailsTwoActivity.createIntent(fragment.getContext(), String.valueOf(notice.getPremiseId()), "");
        fragment.startActivity(intent);
    }
}
