/*
 * Plain data holder for one house type: setters named after the reply's fields fill it, and
 * getters named for the views read it back. Several getters share one field: getPrice and
 * getStartPrice both return totalPrices, getType and getHouseType both return houseType,
 * getImageUrl returns previewUrl and getTags returns labels. Nothing is validated or defaulted, so
 * unset numbers read 0 and unset strings and the label list read null.
 */
package com.teltedor.ijiajia.model;

import java.util.List;

/**
 * One house type of the favourites list (collect/houselayout) or of a premise on the map. The
 * price is the total price in 万, shown as a starting price.
 */
public class HouseLayout {
    private long id;
    private String name;
    private float area;
    private float totalPrices;
    private String previewUrl;
    private String houses;
    private String houseType;
    private String salesStatus;
    /**
     * The list passed to setLabels is stored by reference and handed out by getTags, so a change
     * made through either reference is seen by both.
     */
    private List<String> labels;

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

    public float getArea() {
        return area;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public float getPrice() {
        return totalPrices;
    }

    public float getStartPrice() {
        return totalPrices;
    }

    public void setTotalPrices(float totalPrices) {
        this.totalPrices = totalPrices;
    }

    public String getImageUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * The name of the premise the house type belongs to.
     */
    public String getHousesName() {
        return houses;
    }

    public void setHouses(String houses) {
        this.houses = houses;
    }

    /**
     * The sale state shown after the premise name.
     */
    public String getHousesDetail() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }

    public String getType() {
        return houseType;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public List<String> getTags() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
