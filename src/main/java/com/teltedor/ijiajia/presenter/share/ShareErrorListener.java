/*
 * Falls back to sharing without a downloaded image when the image request fails, replaying the
 * share arguments captured when the request was made.
 */
package com.teltedor.ijiajia.presenter.share;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShareErrorListener implements Response.ErrorListener {

    final ShareDispatcher dispatcher;
    final int type;
    final String imageUrl, targetUrl, title, summary;

    ShareErrorListener(ShareDispatcher dispatcher, int type, String imageUrl, String targetUrl, String title, String summary) {
        this.dispatcher = dispatcher;
        this.type = type;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.title = title;
        this.summary = summary;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The VolleyError is dropped. dispatchShare passes a null bitmap, so WeChat and Weibo use
        // the app logo instead.
        dispatcher.dispatchShare(dispatcher.context, type, imageUrl, targetUrl, title, summary);
    }
}
