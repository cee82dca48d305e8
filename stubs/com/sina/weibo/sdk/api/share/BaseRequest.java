/*
 * Stand-in for the Weibo SDK's BaseRequest (a share and sign-in service that can't be had here): a
 * request, tied to its answer by the transaction.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
