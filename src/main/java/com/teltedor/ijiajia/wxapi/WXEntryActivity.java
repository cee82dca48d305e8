/*
 * Receives WeChat SDK callbacks and passes the results on as in-app broadcasts. initParams builds
 * wxApi and hands it the launching intent, and onNewIntent reuses that wxApi for later ones.
 * Incoming requests are only logged. Responses are sorted into login or share by transaction tag
 * and broadcast with a status message; successful auth responses also carry their code. The
 * activity finishes after each callback.
 */
package com.teltedor.ijiajia.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.teltedor.ijiajia.activity.BaseActivity;
import com.teltedor.ijiajia.util.DebugLog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Locale;

/**
 * 微信回调Activity
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Fixed for the process from the clock at class load; only a response whose transaction
     * matches it exactly takes the login action.
     */
    public static final String weixinLoginTransaction=String.format(Locale.getDefault(),
            "weixin_login_%d", System.currentTimeMillis());
    public static final String weixinShareTransaction=String.format(Locale.getDefault(),
            "weixin_share_%d", System.currentTimeMillis());

    private IWXAPI wxApi;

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
    protected void initParams(Bundle bundle) {
        wxApi= WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // 处理请求
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it rather than the launching
        // one.
        setIntent(intent);
        // 处理请求
        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void saveState(Bundle state) {

    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat get no handling beyond this log line.
        DebugLog.print("WXEntryActivity", "onReq,微信对第三方");
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intent intent;
        String statusTxt;
        // A missing or unknown transaction falls to the share branch.
        boolean isLogin=weixinLoginTransaction.equals(baseResp.transaction);
        if (isLogin) {
            statusTxt="授权";
            intent=new Intent("ijiajia.weixin.login");
        } else {
            statusTxt="分享";
            intent=new Intent("ijiajia.weixin.share");
        }
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                intent.putExtra("msg", statusTxt + "成功");
                // Only SendAuth.Resp holds an auth code, so a successful share sends msg alone.
                if (baseResp instanceof SendAuth.Resp) intent.putExtra("code", ((SendAuth.Resp) baseResp).code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                intent.putExtra("msg", statusTxt + "取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                intent.putExtra("msg", statusTxt + "失败");
                // Any other errCode sends the broadcast with no msg extra.
                break;
        }
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }
}
