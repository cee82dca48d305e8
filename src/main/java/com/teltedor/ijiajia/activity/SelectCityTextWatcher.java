/*
 * Forwards the trimmed search text to the activity's city filter after every edit; the other two
 * callbacks do nothing.
 */
package com.teltedor.ijiajia.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the city list by the typed name or spelling; an empty box shows every city.
 */
class SelectCityTextWatcher implements TextWatcher {

    final SelectCityActivity activity;

    SelectCityTextWatcher(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming keeps leading or trailing spaces out of the match.
        activity.filterCities(s.toString().trim());
    }
}
