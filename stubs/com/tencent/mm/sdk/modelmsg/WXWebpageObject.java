/*
 * Stand-in for the WeChat SDK's WXWebpageObject (a share and sign-in service that can't be had
 * here): a shared web page.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
