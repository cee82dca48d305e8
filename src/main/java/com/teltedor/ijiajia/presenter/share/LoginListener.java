/*
 * Turns the result of a QQ sign-in into a broadcast with action "ijiajia.qq.login". The "msg"
 * extra carries a status text and, on success, the access token and open id taken from the SDK's
 * JSON response are added. Each callback reads its context from the owning QQShareHelper.
 */
package com.teltedor.ijiajia.presenter.share;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class LoginListener implements IUiListener {

    final QQShareHelper owner;

    LoginListener(QQShareHelper qqShareHelper) {
        owner = qqShareHelper;
    }

    @Override
    public void onComplete(Object response) {
        // The intent is limited to this app's package. A null response is still broadcast, with no
        // extras at all.
        Intent intent = new Intent("ijiajia.qq.login");
        intent.setPackage(owner.context.getPackageName());
        if (response != null) {
            JSONObject jsonObject = (JSONObject) response;
            try {
                // The success text goes in first. If either key is missing, the catch overwrites
                // it, while any extra already put stays on the intent.
                intent.putExtra("msg", "授权成功");
                intent.putExtra("token", jsonObject.getString("access_token"));
                intent.putExtra("openId", jsonObject.getString("openid"));
            } catch (JSONException e) {
                e.printStackTrace();
                intent.putExtra("msg", "授权失败");
            }
        }
        owner.context.sendBroadcast(intent);
    }

    @Override
    public void onError(UiError uiError) {
        Intent intent = new Intent("ijiajia.qq.login");
        intent.putExtra("msg", "授权失败");
        owner.context.sendBroadcast(intent);
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent("ijiajia.qq.login");
        intent.putExtra("msg", "授权取消");
        owner.context.sendBroadcast(intent);
    }
    
}
