/*
 * Shows one Message. start puts it into the intent as a parcelable, and initParams reads it back
 * and fills the title, the date and the WebView body. Taps on the share icon go to a separate
 * listener, while each share item routes to onClick, which maps the tapped item to a channel
 * number from 1 to 4. onClick then shares a link built from the message id through
 * ShareDispatcher. shareEnabled is set in findViews before setContentView; shareIv and shareItems
 * are inherited.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.Message;
import com.teltedor.ijiajia.presenter.share.ShareDispatcher;
import com.teltedor.ijiajia.util.DensityUtils;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTv;
    private TextView dateTv;
    private WebView contentWv;

    private Message message;

    /**
     * Does nothing when either context or msg is null, so no screen opens.
     */
    public static void start(Context context, Message msg) {
        if (context != null && msg != null) {
            Intent intent = new Intent(context, MessageDetailActivity.class);
            intent.putExtra("message", msg);
            context.startActivity(intent);
        }
    }

    @Override
    protected void findViews() {
        shareEnabled = true;
        setContentView(R.layout.activity_message_detail);
        titleTv = (TextView) findViewById(R.id.message_detail_title_tv);
        dateTv = (TextView) findViewById(R.id.message_detail_date_tv);
        contentWv = (WebView) findViewById(R.id.message_detail_content_wv);
    }

    @Override
    protected void setListeners() {
        shareIv.setOnClickListener(clickListener);
        // When shareItems is null, only the share icon gets a listener.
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
        setTitleText("消息详情");
        shareIv.setVisibility(View.VISIBLE);

        DensityUtils.adjustWebView(contentWv);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.message = bundle.getParcelable("message");
            // Without a message in the extras, the title, date and body are left as the layout set
            // them.
            if (message != null) {
                showTitle(message.getTitle());
                showDate(message.getDate());
                showContent(message.getContent());
            }
        }
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {
    }

    private View.OnClickListener clickListener = new MessageDetailClickListener(this);

    public void showTitle(String title) {
        titleTv.setText(title == null ? "" : title);
    }

    public void showDate(String date) {
        dateTv.setText(date == null ? "" : date);
    }

    public void showContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Every anchor is turned into a span, so links render as plain text and cannot be
            // followed: <a href="x">more</a> becomes <span href="x">more</span>.
            content = content.replace("<a", "<span").replace("/a>", "/span>");
        }
        // Prepends the common HTML header from DensityUtils. With a null base URL, relative links
        // are not resolved against any site. A null content is appended by string concatenation as
        // the four letters "null".
        contentWv.loadDataWithBaseURL(null, DensityUtils.getHtmlHeader() + content, "text/html",
                "UTF-8", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Taps on any view other than the four share items leave channel at 0, which is still
        // passed to shareByType.
        int channel = 0;
        String title = null;
        // The shared link is the message id appended to a fixed share address. title is never
        // assigned and goes to shareByType as null.
        String url = "http://3d.example/aijiajia/open/share/messagedetail/?id=" + message.getId();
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
        new ShareDispatcher(this).shareByType(channel, title, url, message.getTitle(),
                "爱家家消息分享");
        // The popup is hidden after the share call returns, whatever channel was chosen.
        hideSharePopup();
    }
}
