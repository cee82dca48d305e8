/*
 * Handles a failed avatar image request from InfoPresenter.loadAvatar by only writing a debug log
 * line, so the stored bitmap and the views stay as they were.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teltedor.ijiajia.util.DebugLog;

class AvatarErrorListener implements Response.ErrorListener {

    final InfoPresenter presenter;

    AvatarErrorListener(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        DebugLog.print("InfoPresenter", "getAvatar, volleyError");
    }
}
