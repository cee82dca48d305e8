/*
 * Stand-in for the WeChat SDK's BaseResp (a share and sign-in service that can't be had here): an
 * answer carrying its request's transaction and an error code.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Concrete in this stub, unlike the SDK's abstract BaseResp.
 */
public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public String transaction;
    public int errCode;
}
