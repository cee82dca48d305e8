/*
 * Stand-in for the WeChat SDK's WXAPIFactory (a share and sign-in service that can't be had here):
 * its client keeps each sent request in lastRequest, where a run can read it, and answers it as
 * done by opening the app's answer screen, <package>.wxapi.WXEntryActivity, whose handleIntent
 * call hands the answer to onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {
    /** The request of the last sendReq. */
    public static BaseReq lastRequest;

    private static final String EXTRA_TRANSACTION = "wxapi_resp_transaction";
    private static final String EXTRA_ERROR_CODE = "wxapi_resp_errcode";

    /**
     * Unlike the WeChat SDK's factory, this stub ignores appId, so the client is bound to no app
     * id.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Client(context);
    }

    /**
     * checkSignature is ignored too, so no check of the WeChat app's signature is ever made.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Client(context);
    }

    private static final class Client implements IWXAPI {
        private final Context context;

        Client(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq request) {
            lastRequest = request;
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXEntryActivity"));
            intent.putExtra(EXTRA_TRANSACTION, request.transaction);
            intent.putExtra(EXTRA_ERROR_CODE, BaseResp.ErrCode.ERR_OK);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        /**
         * Returns false for an intent that carries no answer.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERROR_CODE)) {
                return false;
            }
            BaseResp response = new BaseResp();
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            response.errCode = intent.getIntExtra(EXTRA_ERROR_CODE, BaseResp.ErrCode.ERR_OK);
            handler.onResp(response);
            return true;
        }
    }
}
