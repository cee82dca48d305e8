/*
 * Scrolls SelectCityActivity's city list to the section for the letter chosen on the side index
 * view.
 */
package com.teltedor.ijiajia.activity;

import com.teltedor.ijiajia.view.IndexView;

class SelectCityIndexListener implements IndexView.OnLetterChangedListener {

	final SelectCityActivity activity;

    SelectCityIndexListener(SelectCityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        // These labels ("#", location, popular, recent, hot) are not looked up in the adapter;
        // they all jump to row 0.
        if ("#".equals(letter) || "定位".equals(letter) || "热门".equals(letter)
                || "最近".equals(letter) || "热".equals(letter)) {
            activity.cityListView.setSelection(0);
        } else {
            int idx = activity.cityAdapter.getPositionForLetter(letter);
            if (idx >= 0) {
                // One is added because row 0 of the list is a header: if getPositionForLetter
                // returns 5, row 6 is selected, and a negative result leaves the list where it is.
                activity.cityListView.setSelection(idx + 1);
            }
        }
    }

}
