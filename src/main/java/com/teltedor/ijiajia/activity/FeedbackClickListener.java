/*
 * Any click shows the progress dialog, then asks the presenter to submit the feedback.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.showProgress();
        activity.presenter.submitFeedback();
    }
}
