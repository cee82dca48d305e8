/*
 * Reports the outcome of a QQ share as a broadcast with action "ijiajia.qq.share". Its "msg" extra
 * carries a success, failure or cancel text, and the SDK's response object and error details are
 * not forwarded.
 */
package com.teltedor.ijiajia.presenter.share;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {

    final QQShareHelper owner;

    ShareListener(QQShareHelper qqShareHelper) {
        owner = qqShareHelper;
    }

    @Override
    public void onComplete(Object o) {
        Intent intent = new Intent("ijiajia.qq.share");
        intent.putExtra("msg", "分享成功");
        // The context comes from the owning QQShareHelper, which is the context the singleton was
        // first created with.
        owner.context.sendBroadcast(intent);
    }

    @Override
    public void onError(UiError uiError) {
        Intent intent = new Intent("ijiajia.qq.share");
        intent.putExtra("msg", "分享失败");
        owner.context.sendBroadcast(intent);
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent("ijiajia.qq.share");
        intent.putExtra("msg", "分享取消");
        owner.context.sendBroadcast(intent);
    }

}
