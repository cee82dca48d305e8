/*
 * Turns Weibo share SDK responses into in-app broadcasts. initParams creates and registers
 * weiboApi and hands the launching intent to it, and onNewIntent passes later intents to the same
 * weiboApi. Both paths end in onResponse. It tells login from share by the transaction tag,
 * broadcasts a status message limited to this package, and closes the activity.
 */
package com.teltedor.ijiajia.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.teltedor.ijiajia.activity.BaseActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.util.Locale;

/**
 * 新浪微博回调Activity
 */
public class WBEntryActivity extends BaseActivity implements IWeiboHandler.Response {
    /**
     * Built once when the class loads, from the clock, so it stays fixed for the process; a
     * response counts as a login only if its transaction equals this exact string.
     */
    public static final String weiboLoginTransaction=String.format(Locale.getDefault(),"weibo_login_%d", System.currentTimeMillis());
    public static final String weiboShareTransaction=String.format(Locale.getDefault(),"weibo_share_%d", System.currentTimeMillis());
    private IWeiboShareAPI weiboApi;

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        weiboApi=WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        // onNewIntent reuses weiboApi, so this setup must run before any later intent arrives.
        weiboApi.handleWeiboResponse(getIntent(), this);
    }

    @Override
    protected void saveState(Bundle state) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse message) {
        Intent intent;
        String statusTxt;
        // Any other transaction, including null, is treated as a share.
        boolean isLogin=weiboLoginTransaction.equals(message.transaction);
        if (isLogin) {
            statusTxt="授权";
            intent=new Intent("ijiajia.weibo.login");
        } else {
            statusTxt="分享";
            intent=new Intent("ijiajia.weibo.share");
        }
        // 0: 成功, 1: 取消, 2: 失败
        switch (message.errCode) {
            case 0:
                intent.putExtra("msg", statusTxt + "成功");
                break;
            case 1:
                intent.putExtra("msg", statusTxt + "取消");
                break;
            case 2:
                intent.putExtra("msg", statusTxt + "失败");
                break;
        }
        // Limiting the broadcast to this package keeps it inside the app; codes other than 0, 1
        // and 2 send it with no msg extra.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }
}
