/*
 * Click handler for SelectCityActivity; only the view with id back_img is acted on, finishing the
 * activity, and clicks on any other view do nothing.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.R;

class SelectCityClickListener implements View.OnClickListener {

	final SelectCityActivity activity;

    SelectCityClickListener(SelectCityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.back_img:
                activity.finish();
                break;
            default:
                break;
        }
    }

}
