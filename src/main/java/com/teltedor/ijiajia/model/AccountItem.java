/*
 * Holds the data of one account or settings row, fixed at construction except subtitle and bitmap,
 * which setters can change later. Several accessors are pairs reading one field: isShowIcon and
 * hasIcon, getTitle and getText, getBitmap and getAvatarBitmap. Changing a field changes what both
 * of its readers return.
 */
package com.teltedor.ijiajia.model;

import android.graphics.Bitmap;

/**
 * One row of the account and settings lists. type picks the widgets the adapters show; height and
 * topMargin are pixels.
 */
public class AccountItem {
    private int iconRes;
    private boolean showIcon;
    private String title;
    /**
     * Read by getHint; setSubtitle and setValue both write it, so either one updates the shown
     * value.
     */
    private String subtitle;
    /**
     * Returned by both getBitmap and getAvatarBitmap; setBitmap replaces it after the row is
     * built.
     */
    private Bitmap bitmap;
    private int topMargin;
    private int height;
    private int type;
    /**
     * Read by isChecked and isSwitchOn; the constructor leaves it at false.
     */
    private boolean checked;

    public AccountItem(int iconRes, boolean showIcon, String title, String subtitle, Bitmap bitmap,
                       int topMargin, int height, int type) {
        this.iconRes = iconRes;
        this.showIcon = showIcon;
        this.title = title;
        this.subtitle = subtitle;
        this.bitmap = bitmap;
        this.topMargin = topMargin;
        this.height = height;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public boolean hasIcon() {
        return showIcon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The row's main text, the title.
     */
    public String getText() {
        return title;
    }

    /**
     * The value shown at the row's end, for example the nick name or the cache size.
     */
    public String getHint() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setValue(String value) {
        this.subtitle = value;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getAvatarBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }

    /**
     * The state of the switch of a type 7 row; no row sets it yet.
     */
    public boolean isChecked() {
        return checked;
    }

    public boolean isSwitchOn() {
        return checked;
    }
}
