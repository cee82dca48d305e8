/*
 * Stand-in for the Weibo SDK's AuthInfo (a share and sign-in service that can't be had here): the
 * app key, redirect address and scope a sign-in asks with.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    final String appKey;
    final String redirectUrl;
    final String scope;

    /**
     * The stub ignores context; the SDK reads it.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
