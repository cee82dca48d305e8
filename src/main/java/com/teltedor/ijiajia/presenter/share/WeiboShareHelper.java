/*
 * Builds a Weibo multi-message from fixed text, an image and a web page card, and sends it with
 * the app key, redirect URL and permission scope, plus any token saved from an earlier sign-in. If
 * the SDK signs the user in along the way, WeiboLoginListener stores the new token under the same
 * AppPrefs key that this class reads. The incoming bitmap is shared by two builders, and their
 * order decides which of them sees it intact.
 */
package com.teltedor.ijiajia.presenter.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.wxapi.WBEntryActivity;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.utils.Utility;

/**
 * Process-wide Weibo share client, registered once, which keeps the application context; each
 * share runs through the screen that shares.
 */
public class WeiboShareHelper {

    private static final String WEIBO_API_ID   = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write," +
            "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
            "follow_app_official_microblog," + "invitation_write";
    private static final String REDIRECT_URL = "http://www.weibo.com";

    Context context;
    private IWeiboShareAPI weiboApi;
    AppPrefs sessionStore;

    private static WeiboShareHelper instance;

    /**
     * The first call creates the instance; later callers get that same instance whatever context
     * they pass.
     */
    public static WeiboShareHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (WeiboShareHelper.class) {
                if (instance == null) {
                    instance = new WeiboShareHelper(context);
                }
            }
        }
        return instance;
    }

    private WeiboShareHelper(Context context) {
        this.context = context.getApplicationContext();
        sessionStore = AppPrefs.getInstance();
        weiboApi = WeiboShareSDK.createWeiboAPI(this.context, WEIBO_API_ID);
        weiboApi.registerApp();
    }

    /**
     * 分享文本、图片、多媒体
     */
    public void shareMultiMessage(Context activity, Bitmap imageBitmap, String targetUrl, String title, String summary) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = buildTextObject();
        // The image object must be built before the web page object. buildWebpageObject recycles
        // the bitmap, so reversing these lines would make buildImageObject fall back to the logo.
        weiboMessage.imageObject = buildImageObject(imageBitmap);
        weiboMessage.mediaObject = buildWebpageObject(imageBitmap, targetUrl, title, summary);

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = WBEntryActivity.weiboShareTransaction;
        request.multiMessage = weiboMessage;
        AuthInfo authInfo = new AuthInfo(context, WEIBO_API_ID, REDIRECT_URL, WEIBO_SCOPE);
        // Preferences are initialised before the read. With no saved sign-in, the empty default
        // string is passed as the token.
        sessionStore.initPreferences(context);
        String token = sessionStore.getString("token", "");
        // The activity argument must be an Activity for this cast. The new listener saves any
        // token that the SDK returns.
        weiboApi.sendRequest((Activity) activity, request, authInfo, token, new WeiboLoginListener(this));
    }

    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = "安宅分享: ";
        return textObject;
    }

    private ImageObject buildImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        Bitmap localBitmap;
        // The full-size bitmap is used as it is. A null or recycled bitmap is replaced by the app
        // logo.
        if (bitmap != null && !bitmap.isRecycled()) {
            localBitmap = bitmap;
        } else {
            localBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
        }
        imageObject.setImageObject(localBitmap);
        return imageObject;
    }

    private WebpageObject buildWebpageObject(Bitmap  bitmap, String targetUrl, String title, String summary) {
        WebpageObject webPageObject = new WebpageObject();
        // A fresh GUID for each share identifies the web page object.
        webPageObject.identify = Utility.generateGUID();
        webPageObject.title = title;
        webPageObject.description = summary;
        Bitmap localBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            // The thumbnail is scaled to 150 by 150 pixels and the original is recycled, after
            // which the caller's bitmap can no longer be drawn.
            localBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            bitmap.recycle();
        } else {
            localBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
        }
        webPageObject.setThumbImage(localBitmap);
        webPageObject.actionUrl = targetUrl;
        return webPageObject;
    }

}
