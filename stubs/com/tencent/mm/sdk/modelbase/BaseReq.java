/*
 * Stand-in for the WeChat SDK's BaseReq (a share and sign-in service that can't be had here): a
 * request, tied to its answer by the transaction.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
