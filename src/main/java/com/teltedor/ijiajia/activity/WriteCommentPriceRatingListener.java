/*
 * Listener for the comment form's price score. Every change, from the user or from code, updates
 * the activity's price bar and text and then triggers the overall score recomputation.
 */
package com.teltedor.ijiajia.activity;

import android.widget.RatingBar;

class WriteCommentPriceRatingListener implements RatingBar.OnRatingBarChangeListener {
	final WriteCommentActivity activity;

	WriteCommentPriceRatingListener(WriteCommentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Mirrors the rating onto the price bar and its text. The text is the float's string, so 3.5
	 * shows "3.5" and 4 shows "4.0".
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.priceRatingBar.setRating(rating);
		activity.priceScoreText.setText(rating + "");
		activity.updateOverallScore();
	}
}
