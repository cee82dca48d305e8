/*
 * Stand-in for the Weibo SDK's WeiboMultiMessage (a share and sign-in service that can't be had
 * here): a post of text, picture and web page.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
