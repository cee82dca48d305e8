/*
 * Stand-in for the Weibo SDK's ImageObject (a share and sign-in service that can't be had here):
 * the picture is copied out as JPEG bytes at once, so the bitmap may be recycled afterwards.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
