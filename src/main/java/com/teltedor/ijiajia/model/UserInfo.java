/*
 * User profile that can be passed between screens as a Parcelable. writeToParcel writes the id,
 * eleven more fields and finally the bitmap as a nested Parcelable, and CREATOR builds a new
 * instance by reading the same sequence back. The fields are package-private, so CREATOR assigns
 * them directly even where no setter exists. name, code, extra, remark, total and tag travel
 * through the parcel but have no accessors here.
 */
package com.teltedor.ijiajia.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable{
    long id;
    String name;
    String code;
    String nickName;
    String extra;
    String avatarUrl;
    /**
     * cityId and total are ints read with readInt, and id is the only long, so each read must use
     * the matching method.
     */
    int cityId;
    String remark;
    String sex;
    /**
     * phone can be set but has no getter; it is still written to and read from the parcel.
     */
    String phone;
    int total;
    String tag;
    /**
     * bitmap is the only field that is neither a primitive nor a string; it is written and read as
     * a nested Parcelable.
     */
    Bitmap bitmap;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
            // The implicit no-argument constructor gives an empty instance, which the reads below
            // fill in order.
            UserInfo userInfo = new UserInfo();
            userInfo.id = source.readLong();
            userInfo.name = source.readString();
            userInfo.code = source.readString();
            userInfo.nickName = source.readString();
            userInfo.extra = source.readString();
            userInfo.avatarUrl = source.readString();
            userInfo.cityId = source.readInt();
            userInfo.remark = source.readString();
            userInfo.sex = source.readString();
            userInfo.phone = source.readString();
            userInfo.total = source.readInt();
            userInfo.tag = source.readString();
            // A null class loader uses the framework default, which resolves Bitmap. A null bitmap
            // written out comes back as null.
            userInfo.bitmap = source.readParcelable(null);
            return userInfo;
        }

        @Override
        public UserInfo[] newArray(int size) {
            // A sized array for the framework to fill with parceled users.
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
        dest.writeString(nickName);
        dest.writeString(extra);
        dest.writeString(avatarUrl);
        dest.writeInt(cityId);
        dest.writeString(remark);
        dest.writeString(sex);
        dest.writeString(phone);
        dest.writeInt(total);
        dest.writeString(tag);
        // Bitmap pixel data goes into the parcel, so parcel size grows with image size.
        dest.writeParcelable(bitmap, flags);
    }
}
