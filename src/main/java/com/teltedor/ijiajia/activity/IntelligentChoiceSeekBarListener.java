/*
 * Mirrors the budget seek bar into activity.budgetText as its progress changes; the start and stop
 * tracking callbacks do nothing.
 */
package com.teltedor.ijiajia.activity;

import android.widget.SeekBar;

class IntelligentChoiceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final IntelligentChoiceHouseActivity activity;

    IntelligentChoiceSeekBarListener(IntelligentChoiceHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 or below is shown as 10, so the label never reads zero; 500 shows "500", and
        // 999 or more shows "1000+". Only the label changes, not the bar's progress.
        if (progress <= 0) {
            progress = 10;
        }
        if (progress <= 998) {
            activity.budgetText.setText("" + progress);
        } else {
            activity.budgetText.setText("1000+");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
