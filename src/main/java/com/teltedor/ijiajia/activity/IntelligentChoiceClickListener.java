/*
 * Routes the intelligent house choice screen's buttons: confirm opens the premise list, cancel
 * resets the filters, and the back image finishes the activity. Any other view id falls through
 * the switch and does nothing.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.R;

class IntelligentChoiceClickListener implements View.OnClickListener {

    final IntelligentChoiceHouseActivity activity;

    IntelligentChoiceClickListener(IntelligentChoiceHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.intelligent_choice_house_sure_btn:
                activity.openPremiseList();
                break;
            case R.id.intelligent_choice_house_cancle_btn:
                activity.resetFilters();
                break;
            case R.id.back_img:
                activity.finish();
                break;

        }
    }
}
