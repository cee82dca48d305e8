/*
 * Shows one panoramic design page in a WebView and lets the user share its address. start launches
 * it only when both the title and the URL are non-null. initParams then sets the title, configures
 * the WebView and loads the URL if it is not empty. JavaScript is enabled in initWebView and in
 * each onResume, and disabled in onStop. Taps on share items map to channels 1 to 4 for
 * ShareDispatcher. onDestroy hides and destroys the WebView and then calls System.exit.
 */
package com.teltedor.ijiajia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.presenter.share.ShareDispatcher;
import com.teltedor.ijiajia.util.DebugLog;

public class PanoDetailActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    private String title;
    private String url;

    public static void start(Context context, String title, String url) {
        // A null title or url opens nothing and only writes a debug line; empty strings still
        // launch the screen.
        if (title != null && url != null) {
            Intent intent = new Intent(context, PanoDetailActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else {
            DebugLog.print("PanoDetailActivity", "title or url is null");
        }
    }

    @Override
    protected void findViews() {
        shareEnabled = true;
        setContentView(R.layout.activity_pano_detail);
        webView = (WebView) findViewById(R.id.pano_detail_wv);
    }

    @Override
    protected void setListeners() {
        shareIv.setOnClickListener(clickListener);
        if (shareItems != null) {
            for (LinearLayout item : shareItems) {
                item.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("url");
        }
        // Runs even without extras, in which case title and url are both null.
        setTitleText(title);

        shareIv.setVisibility(View.VISIBLE);

        initWebView();

        // A null or empty URL leaves the WebView blank while the screen stays open.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_DEFAULT uses cached resources while they are valid and fetches from the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 使页面支持JavaScript LocalStorage HTML5的本地存储功能
        settings.setDomStorageEnabled(true);
        // Turns off both pinch zoom and the on-screen zoom controls.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);// 设置内置的缩放控件。
        // Page navigation events go to a client built around this activity.
        webView.setWebViewClient(new PanoDetailWebViewClient(this));
    }

    private View.OnClickListener clickListener = new PanoDetailClickListener(this);


    @Override
    public void onClick(View v) {
        int channel = 0;
        switch (v.getId()) {
            case R.id.share_weixin:
                channel = 1;
                break;
            case R.id.share_pengyou:
                channel = 2;
                break;
            case R.id.share_qq:
                channel = 3;
                break;
            case R.id.share_weibo:
                channel = 4;
                break;
        }
        // Shares the same url that initParams loaded, with the screen title as its heading; the
        // second argument is always null here.
        new ShareDispatcher(this).shareByType(channel, null, url, title,
                "爱家家全景方案");
        hideSharePopup();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Turns JavaScript back on here because onStop switches it off; without this, a page
        // brought back from the background would run with scripts disabled.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.getSettings().setJavaScriptEnabled(false);
    }


    @Override
    protected void onDestroy() {
        // The view is hidden and then destroyed before super.onDestroy. All of this has to come
        // before System.exit, because nothing after that call runs.
        webView.setVisibility(View.GONE);
        webView.destroy();// WebView用destroy()进行销毁
        super.onDestroy();
        // This screen runs in its own :pano process, and only that process ends here.
        System.exit(0);
    }
}
