/*
 * Listener for the comment form's environ score. Each change goes to the activity's environ bar
 * and text, then the overall score is recomputed, for user and programmatic changes alike.
 */
package com.teltedor.ijiajia.activity;

import android.widget.RatingBar;

class WriteCommentEnvironRatingListener implements RatingBar.OnRatingBarChangeListener {
	final WriteCommentActivity activity;

	WriteCommentEnvironRatingListener(WriteCommentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Mirrors the rating onto the environ bar and its text. A rating of 1 shows as "1.0".
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.environRatingBar.setRating(rating);
		activity.environScoreText.setText(rating + "");
		activity.updateOverallScore();
	}
}
