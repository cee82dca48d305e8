/*
 * Receives the image downloaded for a share and forwards it to the dispatcher, together with the
 * share arguments captured when the request was made.
 */
package com.teltedor.ijiajia.presenter.share;

import android.graphics.Bitmap;

import com.android.volley.Response;

class ShareImageListener implements Response.Listener<Bitmap> {

    final ShareDispatcher dispatcher;
    final int type;
    final String imageUrl, targetUrl, title, summary;

    ShareImageListener(ShareDispatcher dispatcher, int type, String imageUrl, String targetUrl, String title, String summary) {
        this.dispatcher = dispatcher;
        this.type = type;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.title = title;
        this.summary = summary;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        deliverBitmap(bitmap);
    }

    public void deliverBitmap(Bitmap response) {
        // Ownership of the bitmap passes to the branch chosen by type, and each of the four
        // branches recycles it after use.
        dispatcher.dispatchShareWithImage(dispatcher.context, type, imageUrl, response, targetUrl, title, summary);
    }
}
