/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true tells the WebView the load is handled.
 */
package com.teltedor.ijiajia.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class VRWebViewClient extends WebViewClient {

	final VRDetailsActivity activity;

	VRWebViewClient(VRDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
