/*
 * Data holder for one city message that can be passed between screens as a Parcelable.
 * writeToParcel writes the id first and then five strings, and CREATOR reads them back in the same
 * order and with the same types into a fresh instance built by the empty constructor. The round
 * trip works only while both sides stay in step; a field added to one side and not the other
 * shifts every later read.
 */
package com.teltedor.ijiajia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city message; it goes to MessageDetailActivity as the Parcelable extra "message". The
 * content is HTML.
 */
public class Message implements Parcelable {
    private long id;
    private String title;
    private String content;
    private String previewUrl;
    private String createTime;
    private String city;

    /**
     * Needed by CREATOR, which builds an empty message and then assigns the fields directly.
     */
    public Message() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * Returns the stored createTime string as it is, without parsing.
     */
    public String getDate() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * city has a setter but no getter; it is still carried through the parcel.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            Message message = new Message();
            message.id = source.readLong();
            message.title = source.readString();
            message.content = source.readString();
            message.previewUrl = source.readString();
            message.createTime = source.readString();
            message.city = source.readString();
            return message;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(previewUrl);
        dest.writeString(createTime);
        dest.writeString(city);
    }
}
