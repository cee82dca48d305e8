/*
 * Stand-in for the Weibo SDK's WeiboShareSDK (a share and sign-in service that can't be had here):
 * its client keeps each sent request in lastRequest, where a run can read it. Without a token it
 * first signs in, handing a new token to WeiboAuthListener.onComplete on the main looper; then it
 * answers the request as done by opening the app's answer screen, <package>.wxapi.WBEntryActivity,
 * whose handleWeiboResponse call hands the answer to onResponse.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.utils.Utility;

public final class WeiboShareSDK {
    /** The request of the last sendRequest. */
    public static BaseRequest lastRequest;

    private static final String EXTRA_TRANSACTION = "weibo_resp_transaction";
    private static final String EXTRA_ERROR_CODE = "weibo_resp_errcode";

    /**
     * Context and appKey go unused here and each call builds a new client, while the SDK ties the
     * API it returns to the given app key.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Client();
    }

    private static final class Client implements IWeiboShareAPI {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                                   final WeiboAuthListener authListener) {
            // authInfo is never read in this stub, so no sign-in page opens before the made-up
            // token is handed over.
            lastRequest = request;
            if (TextUtils.isEmpty(token)) {
                final Bundle values = new Bundle();
                values.putString("access_token", Utility.generateGUID());
                handler.post(() -> authListener.onComplete(values));
            }
            String packageName = activity.getPackageName();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WBEntryActivity"));
            intent.putExtra(EXTRA_TRANSACTION, request.transaction);
            intent.putExtra(EXTRA_ERROR_CODE, 0);
            activity.startActivity(intent);
            return true;
        }

        /**
         * Returns false for an intent that carries no answer.
         */
        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERROR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            response.errCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
            handler.onResponse(response);
            return true;
        }
    }
}
