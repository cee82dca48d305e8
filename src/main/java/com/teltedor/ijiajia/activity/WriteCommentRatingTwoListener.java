package com.teltedor.ijiajia.activity;

import android.widget.RatingBar;

class WriteCommentRatingTwoListener implements RatingBar.OnRatingBarChangeListener {
	final WriteCommentActivity activity;

	WriteCommentRatingTwoListener(WriteCommentActivity writecommentactivity) {
		this.activity = writecommentactivity;
	}

	/**
	 * Mirrors the rating onto the area bar and its text. A rating of 4 shows as "4.0".
	 */
	@Override
	public void onRatingChanged(RatingBar ratingbar, float f, boolean flag) {
		activity.areaRatingBar.setRating(f);
		activity.areaScoreText.setText(f + "");
		activity.bringToFront();
	}
}
