/*
 * Stand-in for the Weibo SDK's TextObject (a share and sign-in service that can't be had here).
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
