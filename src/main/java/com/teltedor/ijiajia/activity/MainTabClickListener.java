/*
 * Switches the main screen's fragment when a bottom tab is tapped. Each tab id maps to a slot in
 * the activity's fragments array, and the activity's currentIndex records which slot is shown.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.R;

class MainTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing, so the same fragment is never
        // switched to itself.
        if (!v.isSelected()) {
            int index = 0;
            switch (v.getId()) {
                case R.id.main_tab_map:
                    index = 1;
                    break;
                case R.id.main_tab_message:
                    index = 2;
                    break;
                case R.id.main_tab_info:
                    index = 3;
                    break;
                // Any id that is not map, message or info falls back to slot 0.
                default:
                    break;
            }

            // All tabs are cleared before the tapped one is marked, so only one tab stays
            // selected.
            activity.clearTabSelection();
            v.setSelected(true);
            // currentIndex is updated only after the call, so switchFragment gets the fragment
            // being left. For example, going from map to info passes fragments[1], then
            // fragments[3].
            activity.switchFragment(
                    activity.fragments[activity.currentIndex],
                    activity.fragments[index]);
            activity.currentIndex = index;
        }
    }
}
