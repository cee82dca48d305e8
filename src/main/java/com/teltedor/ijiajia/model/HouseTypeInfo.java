/*
 * Data holder for one house type of a premise, with id and name fixed at construction and the
 * other fields set afterwards from the reply. Two setters write one field: setTotalPrices and
 * setLowPrice both store into totalPrice, so whichever runs last wins. Likewise setHouseType and
 * setType both write houseType, which getHouseType and getType both read. The three labels are
 * separate fields, filled by setFirstLabel, setSecondLabel and setThirdLabel and read by getLabel1
 * to getLabel3.
 */
package com.teltedor.ijiajia.model;

import java.io.Serializable;

/**
 * One house type of a premise. The price is the total price (total_prices) or the starting price
 * (low_price), whichever the reply gives; the type is house_type. Serializable, as it travels
 * inside HouseInfo and as an extra.
 */
public class HouseTypeInfo implements Serializable {
    /**
     * id and name have no setters, so they keep the values the constructor gave them.
     */
    private String id;
    private String name;
    private String area;
    /**
     * Kept as a string, so no number format is checked here; a reply that gives neither price
     * leaves it null.
     */
    private String totalPrice;
    private String previewUrl;
    private String houseType;
    private String salesStatus;
    /**
     * collected starts false until setCollected is called.
     */
    private boolean collected;
    private String label1;
    private String label2;
    private String label3;

    public HouseTypeInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrices(String totalPrices) {
        this.totalPrice = totalPrices;
    }

    public void setLowPrice(String lowPrice) {
        this.totalPrice = lowPrice;
    }

    public String getImageUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getType() {
        return houseType;
    }

    public void setType(String type) {
        this.houseType = type;
    }

    public String getSaleStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getLabel1() {
        return label1;
    }

    public void setFirstLabel(String label) {
        this.label1 = label;
    }

    public String getLabel2() {
        return label2;
    }

    public void setSecondLabel(String label) {
        this.label2 = label;
    }

    public String getLabel3() {
        return label3;
    }

    public void setThirdLabel(String label) {
        this.label3 = label;
    }
}
