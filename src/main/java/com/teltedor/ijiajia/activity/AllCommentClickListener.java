/*
 * Handles taps on the all-comments screen: the back image closes the activity with RESULT_OK, and
 * the write button opens WriteCommentActivity for the activity's commentId and waits for its
 * result.
 */
package com.teltedor.ijiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teltedor.ijiajia.R;

class AllCommentClickListener implements View.OnClickListener {

    final AllCommentActivity activity;

    AllCommentClickListener(AllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_comment_backimg:
                // RESULT_OK is set before finish so the screen that started this one for a result
                // sees success.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case R.id.all_comment_write:
                Intent intent = WriteCommentActivity.newIntent(activity.context, activity.commentId);
                // The result from the write screen comes back to the activity under request code
                // 1.
                activity.startActivityForResult(intent, 1);
                break;
        }
    }
}
