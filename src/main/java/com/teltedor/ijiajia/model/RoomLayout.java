package com.teltedor.ijiajia.model;

/**
 * Title, subtitle and area are fixed at construction and have no setters. Only the URL fields and
 * remark can change afterwards.
 */
public class RoomLayout {
    private String title;
    private String subtitle;
    private String area;
    private String imageUrl;
    private String thumbUrl;
    private String photoUrl;
    private String bigPhotoUrl;
    private String hdUrl;
    private String remark;

    public RoomLayout(String title, String subtitle, String area) {
        this.title = title;
        this.subtitle = subtitle;
        this.area = area;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getArea() {
        return area;
    }

    /**
     * The five URL fields start null and stay null until set; none is derived from another.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getBigPhotoUrl() {
        return bigPhotoUrl;
    }

    public void setBigPhotoUrl(String bigPhotoUrl) {
        this.bigPhotoUrl = bigPhotoUrl;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }

    public String getRemark(){
        return remark;
    }
}
