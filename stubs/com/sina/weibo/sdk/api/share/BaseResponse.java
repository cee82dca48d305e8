/*
 * Stand-in for the Weibo SDK's BaseResponse (a share and sign-in service that can't be had here):
 * an answer with its request's transaction; errCode 0 is success, 1 cancelled, 2 failed.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public String transaction;
    public int errCode;
}
