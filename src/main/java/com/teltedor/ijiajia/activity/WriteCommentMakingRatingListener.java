/*
 * Listener for the comment form's making score. It copies each value to the activity's making bar
 * and text, then recomputes the overall score; fromUser is not checked.
 */
package com.teltedor.ijiajia.activity;

import android.widget.RatingBar;

class WriteCommentMakingRatingListener implements RatingBar.OnRatingBarChangeListener {
	final WriteCommentActivity activity;

	WriteCommentMakingRatingListener(WriteCommentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Mirrors the rating onto the making bar and its text. A rating of 2.5 shows as "2.5".
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.makingRatingBar.setRating(rating);
		activity.makingScoreText.setText(rating + "");
		activity.updateOverallScore();
	}
}
