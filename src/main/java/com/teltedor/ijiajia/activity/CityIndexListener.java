package com.teltedor.ijiajia.activity;

import com.teltedor.ijiajia.view.IndexView;

class CityIndexListener implements IndexView.OnLetterChangedListener {
    final CityActivity activity;

    CityIndexListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String s) {
        // Labels other than letters, including "#", jump to the top of the list.
        if ("#".equals(s) || "定位".equals(s) || "热门".equals(s) || "最近".equals(s) || "热".equals(s)) {
            activity.cityListView.setSelection(0);
            return;
        }
        int position = activity.cityAdapter.getPositionForLetter(s);
        // A negative position means no city matches the letter, and the list stays where it is.
        if (position >= 0) {
            activity.cityListView.setSelection(position);
        }
    }
}
