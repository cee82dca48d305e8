/*
 * Routes clicks by view id: the city row opens CityActivity with request code 5, submit sends the
 * order, and back finishes. Other ids do nothing.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.R;

class FreeInspectHomeClickListener implements View.OnClickListener {
    final FreeInspectHomeActivity activity;

    FreeInspectHomeClickListener(FreeInspectHomeActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.free_inspect_home_city_rl:
                CityActivity.start(activity, 5);
                break;
            case R.id.free_inspect_home_submit_btn:
                activity.submitOrder();
                break;
            case R.id.back_img:
                activity.finish();
                break;
        }
    }
}
