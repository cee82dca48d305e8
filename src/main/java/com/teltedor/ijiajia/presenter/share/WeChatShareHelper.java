/*
 * Sends a web page link to WeChat, either to a chat or to the timeline, with a title, a
 * description and a small thumbnail. Each instance creates and registers its own WeChat API client
 * in the constructor, and the dispatcher makes a new instance for every share.
 */
package com.teltedor.ijiajia.presenter.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.util.BitmapUtils;
import com.teltedor.ijiajia.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatShareHelper {

    private static final String WEI_XIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    private IWXAPI wxApi;

    private Context context;

    public WeChatShareHelper(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, WEI_XIN_APP_ID, true);
        wxApi.registerApp(WEI_XIN_APP_ID);
    }

    /**
     * 分享网络图片
     *
     * @param shareType   微信分享类型，1 为好友，其余为朋友圈
     * @param imageBitmap 缓存的网络图片
     * @param targetUrl   目标页面
     * @param title       表单标题
     * @param desc        表单内容
     */
    public void shareWebpage(int shareType, Bitmap imageBitmap, String targetUrl, String title, String desc) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = desc;

        Bitmap multiBitmap;
        // A usable downloaded image is shrunk to 80 by 80 pixels and the original is recycled, so
        // the caller must not draw it afterwards. A null or recycled bitmap falls back to the app
        // logo.
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            multiBitmap = Bitmap.createScaledBitmap(imageBitmap, 80, 80, true);
            imageBitmap.recycle();
        } else {
            multiBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
        }
        msg.thumbData = BitmapUtils.bitmapToBytes(multiBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXEntryActivity.weixinShareTransaction;
        req.message = msg;
        // Type 1 goes to a chat; any other value, including 2, posts to the timeline.
        req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

}
