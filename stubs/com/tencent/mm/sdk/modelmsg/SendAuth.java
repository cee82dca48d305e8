/*
 * Stand-in for the WeChat SDK's SendAuth (a share and sign-in service that can't be had here): the
 * app only reads the code of a sign-in answer; it sends no sign-in request.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Resp extends BaseResp {
        public String code;
    }
}
