/*
 * Opens PictureActivity with request code 1, passing the pictures already chosen.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.view.View;

import com.teltedor.ijiajia.adapter.FeedbackPictureAdapter;

import java.util.ArrayList;

class FeedbackAddPictureListener implements FeedbackPictureAdapter.OnPictureClickListener {
    final FeedbackActivity activity;

    FeedbackAddPictureListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override public void onPictureClick(View v) {
        Intent intent = new Intent(activity, PictureActivity.class);
        // Without an adapter the picker opens with no select_list extra. The cast requires
        // getItems to return an ArrayList; any other List type throws ClassCastException.
        if (activity.pictureAdapter != null) {
            intent.putStringArrayListExtra("select_list", (ArrayList<String>) activity.pictureAdapter.getItems());
        }
        activity.startActivityForResult(intent, 1);
    }
}
