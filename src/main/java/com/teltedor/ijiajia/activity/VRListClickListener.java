/*
 * Click handler for VRListActivity: a click on back_img finishes the activity, and clicks on any
 * other view are ignored.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.R;

class VRListClickListener implements View.OnClickListener {
	final VRListActivity activity;

	VRListClickListener(VRListActivity activity) {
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
