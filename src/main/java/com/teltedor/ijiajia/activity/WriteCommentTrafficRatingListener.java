/*
 * Listener for the comment form's traffic score. It writes each value to the activity's traffic
 * bar and text, then has the activity recompute the overall score, ignoring fromUser.
 */
package com.teltedor.ijiajia.activity;

import android.widget.RatingBar;

class WriteCommentTrafficRatingListener implements RatingBar.OnRatingBarChangeListener {
	final WriteCommentActivity activity;

	WriteCommentTrafficRatingListener(WriteCommentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Mirrors the rating onto the traffic bar and its text. A rating of 5 shows as "5.0".
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.trafficRatingBar.setRating(rating);
		activity.trafficScoreText.setText(rating + "");
		activity.updateOverallScore();
	}
}
