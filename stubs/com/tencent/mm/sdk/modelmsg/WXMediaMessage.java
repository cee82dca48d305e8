/*
 * Stand-in for the WeChat SDK's WXMediaMessage (a share and sign-in service that can't be had
 * here): a shared item with its title, description and thumbnail bytes.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    /**
     * The only constructor here; the SDK also has a no-argument one.
     */
    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
