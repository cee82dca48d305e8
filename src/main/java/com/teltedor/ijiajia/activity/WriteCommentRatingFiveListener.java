package com.teltedor.ijiajia.activity;

import android.widget.RatingBar;

class WriteCommentRatingFiveListener implements RatingBar.OnRatingBarChangeListener {
	final WriteCommentActivity activity;

	WriteCommentRatingFiveListener(WriteCommentActivity writecommentactivity) {
		this.activity = writecommentactivity;
	}

	/**
	 * Mirrors the rating onto the environ bar and its text. A rating of 1 shows as "1.0".
	 */
	@Override
	public void onRatingChanged(RatingBar ratingbar, float f, boolean flag) {
		activity.environRatingBar.setRating(f);
		activity.environScoreText.setText(f + "");
		activity.bringToFront();
	}
}
