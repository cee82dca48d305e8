/*
 * Updates the done label whenever the number of selected pictures changes.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.adapter.PictureAdapter;

import java.util.Locale;

class PictureCountChangeListener implements PictureAdapter.PictureItemClickListener {

    final PictureActivity activity;

    PictureCountChangeListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int selectedCount) {
        if (selectedCount == 0) {
            activity.doneText.setText("完成");
        } else {
            // With selectedCount 2 the label reads "2/6  完成". The second number is fixed at 6, and
            // with none selected only "完成" shows.
            activity.doneText.setText(String.format(Locale.getDefault(), "%d/%d  完成", selectedCount, 6));
        }
    }
}
