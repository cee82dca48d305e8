package com.teltedor.ijiajia.activity;

import android.widget.RatingBar;

class WriteCommentRatingFourListener implements RatingBar.OnRatingBarChangeListener {
	final WriteCommentActivity activity;

	WriteCommentRatingFourListener(WriteCommentActivity writecommentactivity) {
		this.activity = writecommentactivity;
	}

	/**
	 * Mirrors the rating onto the traffic bar and its text. A rating of 5 shows as "5.0".
	 */
	@Override
	public void onRatingChanged(RatingBar ratingbar, float f, boolean flag) {
		activity.trafficRatingBar.setRating(f);
		activity.trafficScoreText.setText(f + "");
		activity.bringToFront();
	}
}
