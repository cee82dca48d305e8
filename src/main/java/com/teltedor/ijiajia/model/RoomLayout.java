package com.teltedor.ijiajia.model;

import java.io.Serializable;

/**
 * Title, subtitle and area are fixed at construction and have no setters. Only the URL fields,
 * remark and labels can change afterwards. A premise is built as (id, preview_url, name); its
 * average price is the remark, its area name (or a similar premise's address) the image URL and its
 * address the HD URL. Serializable, as it travels inside HouseInfo.
 */
public class RoomLayout implements Serializable {
    private String title;
    private String subtitle;
    private String area;
    private String imageUrl;
    private String thumbUrl;
    private String photoUrl;
    private String bigPhotoUrl;
    private String hdUrl;
    private String remark;
    private String firstLabel;
    private String secondLabel;
    private String thirdLabel;

    public RoomLayout(String title, String subtitle, String area) {
        this.title = title;
        this.subtitle = subtitle;
        this.area = area;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return title;
    }

    public String getName() {
        return area;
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

    public void setAveragePrice(String averagePrice) {
        this.remark = averagePrice;
    }

    public void setArea(String area) {
        this.imageUrl = area;
    }

    public void setAddress(String address) {
        this.hdUrl = address;
    }

    public void setFirstLabel(String label) {
        this.firstLabel = label;
    }

    public void setSecondLabel(String label) {
        this.secondLabel = label;
    }

    public void setThirdLabel(String label) {
        this.thirdLabel = label;
    }
}
