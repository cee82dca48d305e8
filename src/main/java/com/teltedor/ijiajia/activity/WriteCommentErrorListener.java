/*
 * On a network error, re-enables the send button and shows a network toast, so the user can try
 * again.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WriteCommentErrorListener implements Response.ErrorListener {
    final WriteCommentActivity activity;

    WriteCommentErrorListener(WriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.sendButton.setClickable(true);
        Toast.makeText(activity.context, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
