package com.teltedor.ijiajia.activity;

import android.widget.RatingBar;

class WriteCommentRatingThreeListener implements RatingBar.OnRatingBarChangeListener {
	final WriteCommentActivity activity;

	WriteCommentRatingThreeListener(WriteCommentActivity writecommentactivity) {
		this.activity = writecommentactivity;
	}

	/**
	 * Mirrors the rating onto the making bar and its text. A rating of 2.5 shows as "2.5".
	 */
	@Override
	public void onRatingChanged(RatingBar ratingbar, float f, boolean flag) {
		activity.makingRatingBar.setRating(f);
		activity.makingScoreText.setText(f + "");
		activity.bringToFront();
	}
}
