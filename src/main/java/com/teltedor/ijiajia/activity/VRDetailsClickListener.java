/*
 * Click handler for VRDetailsActivity that acts only on the view with id back_img, finishing the
 * activity; other view ids reach the empty default.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.R;

class VRDetailsClickListener implements View.OnClickListener {
	final VRDetailsActivity activity;

    VRDetailsClickListener(VRDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
