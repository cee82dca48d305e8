/*
 * Listener for the comment form's area score. Each change is copied to the activity's area bar and
 * text, then the overall score is recomputed, whether or not the user made it.
 */
package com.teltedor.ijiajia.activity;

import android.widget.RatingBar;

class WriteCommentAreaRatingListener implements RatingBar.OnRatingBarChangeListener {
	final WriteCommentActivity activity;

	WriteCommentAreaRatingListener(WriteCommentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Mirrors the rating onto the area bar and its text. A rating of 4 shows as "4.0".
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.areaRatingBar.setRating(rating);
		activity.areaScoreText.setText(rating + "");
		activity.updateOverallScore();
	}
}
