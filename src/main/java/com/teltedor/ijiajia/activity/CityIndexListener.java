/*
 * Scrolls the city list to the section for the label tapped on the index bar.
 */
package com.teltedor.ijiajia.activity;

import com.teltedor.ijiajia.view.IndexView;

class CityIndexListener implements IndexView.OnLetterChangedListener {
    final CityActivity activity;

    CityIndexListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        // These non-letter labels jump to the top of the list. For letters, a negative position
        // from the adapter leaves the list where it is.
        if ("#".equals(letter) || "定位".equals(letter) || "热门".equals(letter)
                || "最近".equals(letter) || "热".equals(letter)) {
            activity.cityListView.setSelection(0);
            return;
        }
        int position = activity.cityAdapter.getPositionForLetter(letter);
        if (position >= 0) {
            activity.cityListView.setSelection(position);
        }
    }
}
