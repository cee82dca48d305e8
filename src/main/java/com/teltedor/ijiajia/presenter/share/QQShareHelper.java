/*
 * Holds one process-wide QQ SDK client and builds the bundle for a QQ share: link, title, summary,
 * app name, and either a remote image URL or a locally saved logo. The outcome of the share comes
 * back through shareListener, which broadcasts it. loginListener serves sign-in results the same
 * way, and both read this helper's context.
 */
package com.teltedor.ijiajia.presenter.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.util.BitmapUtils;
import com.teltedor.ijiajia.util.DebugLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QQShareHelper {

    private static final String QQ_API_ID = "YOUR_QQ_APP_ID";

    private static QQShareHelper instance;

    /**
     * The first caller's context is the one kept; contexts passed on later calls are ignored.
     */
    public static QQShareHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (QQShareHelper.class) {
                if (instance == null) {
                    instance = new QQShareHelper(context);
                }
            }
        }
        return instance;
    }

    private Tencent tencent;

    public IUiListener shareListener = new ShareListener(this);

    public IUiListener loginListener = new LoginListener(this);

    Context context;

    private QQShareHelper(Context context) {
        this.context = context;
        tencent = Tencent.createInstance(QQ_API_ID, context);
    }

    /**
     * 执行分享操作
     *
     * @param context   activity context
     * @param imageUrl  表单图片
     * @param targetUrl 单击后的链接
     * @param title     表单标题
     * @param summary   表单描述
     */
    public void shareToQQ(Context context, String imageUrl, String targetUrl, String title, String summary) {
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("title", title);
        // With no image URL, the app logo is decoded, written to local storage by BitmapUtils and
        // passed by path. The bitmap is recycled once saved, because the bundle holds only the
        // path.
        if (TextUtils.isEmpty(imageUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_logo);
            String bitmapPath = BitmapUtils.saveBitmap(this.context, bitmap);
            bundle.putString("imageLocalUrl", bitmapPath);
            bitmap.recycle();
        } else {
            bundle.putString("imageUrl", imageUrl);
        }
        DebugLog.print("QQ", "imageUrl=" + imageUrl);
        bundle.putString("summary", summary);
        bundle.putString("appName", "悦居");

        // The context argument must be an Activity, or this cast throws ClassCastException.
        tencent.shareToQQ((Activity) context, bundle, shareListener);
    }


}
