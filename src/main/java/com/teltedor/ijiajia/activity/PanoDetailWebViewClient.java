/*
 * Makes every page the pano detail WebView navigates to load inside that same WebView.
 */
package com.teltedor.ijiajia.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PanoDetailWebViewClient extends WebViewClient {

    final PanoDetailActivity activity;

    PanoDetailWebViewClient(PanoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true after calling loadUrl means the WebView does not handle the link itself.
        return true;
    }
}
