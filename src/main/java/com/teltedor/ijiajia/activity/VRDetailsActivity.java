/*
 * Shows a panorama page in a WebView. The title and page URL come from the "title" and "imgurl"
 * extras of the starting intent, and the URL is loaded only when it is non-empty. VRWebViewClient
 * is installed only in that same case. The back image uses VRDetailsClickListener, and page
 * statistics go to StatService on resume and pause.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;

public class VRDetailsActivity extends BaseActivity {

    private ImageView backImage;
    private TextView titleView;
    private WebView webView;

    private String imageUrl;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_vr_detail);

        backImage = (ImageView) findViewById(R.id.back_img);
        titleView = (TextView) findViewById(R.id.titletv);
        webView = (WebView) findViewById(R.id.vr_details_webview);
        // JavaScript and plugins are enabled for the loaded page, and built-in zoom with zoom
        // support lets the user pinch to zoom.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true); //设置加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
    }

    @Override
    protected void setListeners() {
        backImage.setOnClickListener(backClickListener);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initParams(Bundle params) {
        Intent intent=this.getIntent();
        if (intent!=null) {
            Bundle bundle=intent.getExtras();
            titleView.setText(bundle.getString("title"));
            imageUrl=bundle.getString("imgurl");
            if (!TextUtils.isEmpty(imageUrl)) {
                webView.loadUrl(imageUrl);
                // The client is set after loadUrl has been called.
                webView.setWebViewClient(new VRWebViewClient(this));
            }
        }
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    //界面的监听事件
    View.OnClickListener backClickListener = new VRDetailsClickListener(this);

    //百度页面统计，当获取焦点时
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    //百度页面统计，当失去焦点时
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
