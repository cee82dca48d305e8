/*
 * Handles the Weibo sign-in that a share can trigger. On success it parses the access token from
 * the result bundle and saves it under "token" in AppPrefs, where shareMultiMessage reads it for
 * later shares.
 */
package com.teltedor.ijiajia.presenter.share;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboLoginListener implements WeiboAuthListener {

    final WeiboShareHelper owner;

    WeiboLoginListener(WeiboShareHelper weiboShareHelper) {
        owner = weiboShareHelper;
    }

    /**
     * An error or a cancel leaves the saved token as it was.
     */
    @Override
    public void onWeiboException(WeiboException e) {

    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
        owner.sessionStore.initEditor(owner.context);
        owner.sessionStore.putString("token", accessToken.getToken());
        owner.sessionStore.commit();
    }

    @Override
    public void onCancel() {

    }
    
}
