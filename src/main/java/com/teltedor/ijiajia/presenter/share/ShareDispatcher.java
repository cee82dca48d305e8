/*
 * Starts a share to one of four targets by first loading the share image over the network at
 * screen size, then handing the result to the matching platform helper. A loaded bitmap goes
 * through ShareImageListener to dispatchShareWithImage. A load error goes through
 * ShareErrorListener to dispatchShare, which passes a null bitmap, so each helper that takes a
 * bitmap falls back to the app logo. The static sharer field is set before the request is queued.
 */
package com.teltedor.ijiajia.presenter.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.Request;
import com.teltedor.ijiajia.presenter.BasePresenter;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * 分享分发器：1 微信好友，2 微信朋友圈，3 QQ，4 新浪微博
 */
public class ShareDispatcher extends BasePresenter {

    /** The screen that shared last: BaseActivity shows the share result there alone. */
    public static Context sharer;

    public ShareDispatcher(Context context) {
        super(context);
    }

    public void shareByType(int type, String imageUrl, String targetUrl, String title, String summary) {
        sharer = context;
        // Both listeners capture the same share arguments, so the chosen target and text reach the
        // helper whichever way the load ends.
        Request request = HttpApi.loadBitmap(imageUrl, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(),
                new ShareImageListener(this, type, imageUrl, targetUrl, title, summary),
                new ShareErrorListener(this, type, imageUrl, targetUrl, title, summary));
        if (request != null) {
            requestQueue.add(request);
        }
    }

    final void dispatchShare(Context context, int type, String imageUrl, String targetUrl, String title, String summary) {
        dispatchShareWithImage(context, type, imageUrl, null, targetUrl, title, summary);
    }

    final void dispatchShareWithImage(Context context, int type, String imageUrl, Bitmap localBitmap, String targetUrl, String title, String summary) {
        // Every known type replaces an empty title or summary with the same default text. Types
        // outside 1 to 4 do nothing.
        switch (type) {
            case 1:
                if (TextUtils.isEmpty(title)) title = "安宅分享";
                if (TextUtils.isEmpty(summary)) summary = "安宅分享";
                new WeChatShareHelper(context).shareWebpage(1, localBitmap, targetUrl, title, summary);
                break;
            case 2:
                if (TextUtils.isEmpty(title)) title = "安宅分享";
                if (TextUtils.isEmpty(summary)) summary = "安宅分享";
                new WeChatShareHelper(context).shareWebpage(2, localBitmap, targetUrl, title, summary);
                break;
            case 3:
                if (TextUtils.isEmpty(title)) title = "安宅分享";
                if (TextUtils.isEmpty(summary)) summary = "安宅分享";
                // QQ is shared by image URL, not by bitmap, so the downloaded bitmap is recycled
                // here because QQShareHelper never receives it.
                if (localBitmap != null && !localBitmap.isRecycled()) localBitmap.recycle();
                QQShareHelper.getInstance(context).shareToQQ(context, imageUrl, targetUrl, title, summary);
                break;
            case 4:
                if (TextUtils.isEmpty(title)) title = "安宅分享";
                if (TextUtils.isEmpty(summary)) summary = "安宅分享";
                WeiboShareHelper.getInstance(context).shareMultiMessage(context, localBitmap, targetUrl, title, summary);
                break;
            default:
                break;
        }
    }


}
