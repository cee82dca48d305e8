/*
 * Routes taps on SettingActivity's rows by the item's title text: "关于我们" (about us) opens
 * AboutActivity, "清除缓存" (clear cache) asks the presenter to clear the cache, and "意见及反馈"
 * (feedback) opens FeedbackActivity.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.view.View;

import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.model.AccountItem;

class SettingItemClickListener implements BaseListAdapter.ItemClickListener<AccountItem> {

	final SettingActivity activity;

    SettingItemClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, AccountItem item) {
        String title = item.getTitle();
        // The constant is compared first, so a null title matches nothing; a row whose title
        // differs from all three strings does nothing.
        if ("关于我们".equals(title)) {
            Intent intent = new Intent(activity, AboutActivity.class);
            activity.startActivity(intent);
        } else if ("清除缓存".equals(title)) {
            activity.presenter.clearCache();
        } else if ("意见及反馈".equals(title)) {
            Intent intent = new Intent(activity, FeedbackActivity.class);
            activity.startActivity(intent);
        }
    }
}
