/*
 * Holds one premise for the list and map screens, filled by setters and read through getters that
 * often use other names. address is written by setAddress or setAreaName and read by getAddress or
 * getCity. averagePrice is read by getPrice and getUnitPrice, previewUrl by getImageUrl, labels by
 * getTags and houseLayouts by getHouseTypes.
 */
package com.teltedor.ijiajia.model;

import java.util.List;

/**
 * One premise of the favourites list (collect/houses) or of the map (houses/rim). Its place is
 * the address on the one and the area name on the other; both show as the address line.
 */
public class House {
    /**
     * A long, unlike the String ids of HouseDetail and Comment.
     */
    private long id;
    private String name;
    private String address;
    private String detail;
    /**
     * 0 until setAveragePrice is called.
     */
    private float averagePrice;
    private String previewUrl;
    private String openTime;
    /**
     * Null until setLabels, so getTags returns null for a premise whose reply set no labels.
     */
    private List<String> labels;
    /**
     * 0.0 until set; a premise whose position was never set reads as 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * The list passed to setHouseLayouts is stored as given and returned by getHouseTypes; it is
     * null until then.
     */
    private List<HouseLayout> houseLayouts;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaName(String areaName) {
        this.address = areaName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Average price per square metre.
     */
    public float getPrice() {
        return averagePrice;
    }

    public float getUnitPrice() {
        return averagePrice;
    }

    public void setAveragePrice(float averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getImageUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public List<String> getTags() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<HouseLayout> getHouseTypes() {
        return houseLayouts;
    }

    public void setHouseLayouts(List<HouseLayout> houseLayouts) {
        this.houseLayouts = houseLayouts;
    }
}
