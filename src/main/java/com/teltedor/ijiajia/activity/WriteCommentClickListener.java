/*
 * Click handler for WriteCommentActivity dispatching on view id: the send button calls
 * submitComment, the back image finishes the activity, and other ids do nothing.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.R;

class WriteCommentClickListener implements View.OnClickListener {
	final WriteCommentActivity activity;

	WriteCommentClickListener(WriteCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.write_comment_send_btn:
			activity.submitComment();
			break;
		case R.id.write_comment_backimg:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
