/*
 * Stand-in for the Weibo SDK's Oauth2AccessToken (a share and sign-in service that can't be had
 * here): the token read from a sign-in's "access_token" value.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private final String token;

    private Oauth2AccessToken(String token) {
        this.token = token;
    }

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        // Only access_token is read; the SDK reads more.
        return new Oauth2AccessToken(values.getString("access_token"));
    }

    public String getToken() {
        return token;
    }
}
