/*
 * Carries one banner's id, image URL and drawable resource id; setUrl fills the field that
 * getImageUrl returns.
 */
package com.teltedor.ijiajia.model;

import java.io.Serializable;

/**
 * One banner of AdView: a remote image (url) or, for the default banners, a drawable resource.
 * Serializable, as it travels inside HouseInfo.
 */
public class AdItem implements Serializable {
    private String id;
    private String url;
    /**
     * 0 unless setImageResId is called.
     */
    private int imageResId;

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
