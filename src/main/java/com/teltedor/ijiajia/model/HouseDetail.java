/*
 * Holds one house type's detail. id and name come from the constructor and have no setters, so
 * they never change; everything else is filled by setters named after the reply fields and read
 * through the screen's getter names. Scores are kept as strings, comments as an ArrayList of
 * Comment, and panoramas as an ArrayList of HouseLayoutInfo.
 */
package com.teltedor.ijiajia.model;

import java.util.ArrayList;

/**
 * The detail of one house type (houselayout/detail): its facts, scores, comments and panoramas.
 * The screen reads the JSON values under its own names: house_structure as the house type,
 * toward as the direction, house_rate as the have-home ratio, furnish_state as the decoration,
 * sales_call as the order phone, average_score as the rating. No reply carries labels.
 */
public class HouseDetail {
    private String id;
    private String name;
    /**
     * Set by the constructor; setPreviewUrl can replace it.
     */
    private String previewUrl;
    private String houseStructure;
    private String totalPrice;
    private String furnishState;
    private String toward;
    private String houseRate;
    private String saleStatus;
    /**
     * The count from the reply, kept apart from comments; nothing here keeps it equal to
     * comments.size().
     */
    private int commentsCount;
    private String salesCall;
    private String housesId;
    /**
     * Written by both setFavourite and setCollected and read by isCollected, so the collect state
     * can be changed after loading.
     */
    private boolean favourite;
    /**
     * Read by both getRating and getTotalEvaluation.
     */
    private String averageScore;
    private String priceRemark;
    private String areaRemark;
    private String matingRemark;
    private String trafficRemark;
    /**
     * Read by both getEnvironScore and getEnvironmentScore.
     */
    private String envRemark;
    /**
     * No setter or constructor fills label1 to label3, so getLabel1 to getLabel3 always return
     * null.
     */
    private String label1;
    private String label2;
    private String label3;
    /**
     * Null until setComments; the list passed in is stored as it is.
     */
    private ArrayList<Comment> comments;
    /**
     * The same item type VrListFragment lists; null until setPanoramas is called.
     */
    private ArrayList<HouseLayoutInfo> panoramas;

    /**
     * Every other field starts null, 0 or false until its setter runs.
     */
    public HouseDetail(String id, String name, String previewUrl) {
        this.id = id;
        this.name = name;
        this.previewUrl = previewUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getHouseType() {
        return houseStructure;
    }

    public void setHouseStructure(String houseStructure) {
        this.houseStructure = houseStructure;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getDecorate() {
        return furnishState;
    }

    public void setFurnishState(String furnishState) {
        this.furnishState = furnishState;
    }

    public String getDirection() {
        return toward;
    }

    public void setToward(String toward) {
        this.toward = toward;
    }

    public String getHaveHomeRadio() {
        return houseRate;
    }

    public void setHouseRate(String houseRate) {
        this.houseRate = houseRate;
    }

    public String getSaleState() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getCommentCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getOrderPhone() {
        return salesCall;
    }

    public void setSalesCall(String salesCall) {
        this.salesCall = salesCall;
    }

    /**
     * The id of the premise the house type belongs to.
     */
    public String getHouseId() {
        return housesId;
    }

    public void setHousesId(String housesId) {
        this.housesId = housesId;
    }

    public boolean isCollected() {
        return favourite;
    }

    public void setCollected(boolean collected) {
        this.favourite = collected;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public String getRating() {
        return averageScore;
    }

    public String getTotalEvaluation() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public String getPriceScore() {
        return priceRemark;
    }

    public void setPriceRemark(String priceRemark) {
        this.priceRemark = priceRemark;
    }

    public String getDistrictScore() {
        return areaRemark;
    }

    public void setAreaRemark(String areaRemark) {
        this.areaRemark = areaRemark;
    }

    public String getMatingScore() {
        return matingRemark;
    }

    public void setMatingRemark(String matingRemark) {
        this.matingRemark = matingRemark;
    }

    public String getTrafficScore() {
        return trafficRemark;
    }

    public void setTrafficRemark(String trafficRemark) {
        this.trafficRemark = trafficRemark;
    }

    public String getEnvironScore() {
        return envRemark;
    }

    public String getEnvironmentScore() {
        return envRemark;
    }

    public void setEnvRemark(String envRemark) {
        this.envRemark = envRemark;
    }

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getLabel3() {
        return label3;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public ArrayList<HouseLayoutInfo> getPanoramas() {
        return panoramas;
    }

    public void setPanoramas(ArrayList<HouseLayoutInfo> panoramas) {
        this.panoramas = panoramas;
    }
}
