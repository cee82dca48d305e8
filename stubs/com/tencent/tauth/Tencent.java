/*
 * Stand-in for the Tencent QQ SDK's Tencent client (a share and sign-in service that can't be had
 * here): a share is kept in lastRequest, where a run can read it, and answered as shared, with
 * IUiListener.onComplete on the main looper.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** The bundle of the last shareToQQ. */
    public static Bundle lastRequest;

    private final String appId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * The bundle goes unchecked and no QQ screen opens; the listener always gets onComplete with
     * ret 0, never onError or onCancel.
     */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        lastRequest = params;
        handler.post(() -> listener.onComplete(response(0)));
    }

    /**
     * The stand-in answers shares itself and opens no QQ screen, so no activity result is its own.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static JSONObject response(int ret) {
        try {
            return new JSONObject().put("ret", ret);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
