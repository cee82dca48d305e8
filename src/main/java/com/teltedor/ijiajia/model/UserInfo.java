package com.teltedor.ijiajia.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable{
    long id;
    String name;
    String code;
    String label;
    String extra;
    String subtitle;
    int sortOrder;
    String remark;
    String url;
    String thumbUrl;
    int total;
    String tag;
    Bitmap bitmap;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbUrl(String url) {
        thumbUrl = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Fields must be read in exactly the order and types writeToParcel writes them. Adding,
     * removing or reordering one on a single side misreads every field after it.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            UserInfo photo = new UserInfo();
            photo.id = source.readLong();
            photo.name = source.readString();
            photo.code = source.readString();
            photo.label = source.readString();
            photo.extra = source.readString();
            photo.subtitle = source.readString();
            photo.sortOrder = source.readInt();
            photo.remark = source.readString();
            photo.url = source.readString();
            photo.thumbUrl = source.readString();
            photo.total = source.readInt();
            photo.tag = source.readString();
            // A null class loader uses the framework default, which resolves Bitmap. A null bitmap
            // written out comes back as null.
            photo.bitmap = source.readParcelable(null);
            return photo;
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(extra);
        dest.writeString(subtitle);
        dest.writeInt(sortOrder);
        dest.writeString(remark);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeInt(total);
        dest.writeString(tag);
        // Bitmap pixel data goes into the parcel, so parcel size grows with image size.
        dest.writeParcelable(bitmap, flags);
    }
}
