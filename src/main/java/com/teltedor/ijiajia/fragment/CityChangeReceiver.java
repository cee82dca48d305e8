/*
 * Refreshes a MessageFragment's list when a broadcast with the "ijiajia.city.change" action
 * arrives, by calling the fragment's package-private presenter directly.
 */
package com.teltedor.ijiajia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 切换城市广播接收器
 */
class CityChangeReceiver extends BroadcastReceiver {
    private final MessageFragment fragment;

    CityChangeReceiver(MessageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored, so nothing reloads for unrelated broadcasts.
        if ("ijiajia.city.change".equals(action)) {
            fragment.presenter.refresh();
        }
    }
}
