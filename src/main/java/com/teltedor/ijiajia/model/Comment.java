/*
 * Holds a comment's author, text and time plus six score strings, filled through setters named
 * after the reply's fields. setAverageScore and setTotalRemark both write score, which getScore
 * and getTotalScore both read. The Remark setters fill the aspect scores read by the matching
 * get...Score methods, for example setAreaRemark and getDistrictScore.
 */
package com.teltedor.ijiajia.model;

import java.io.Serializable;

/**
 * One comment on a premise or house type, or, built with no arguments, the score summary of a
 * premise. The overall score comes as average_score on a comment and total_remark on the summary.
 * Serializable, as it travels inside HouseInfo.
 */
public class Comment implements Serializable {
    private String id;
    private String userName;
    private String avatarUrl;
    private String time;
    private String content;
    /**
     * Read back through getPage; 0 until setFloor is called.
     */
    private int floor;
    private int state;
    private String userId;
    private int likeCount;
    /**
     * Kept as the string received; nothing here turns it into a number.
     */
    private String score;
    private String priceScore;
    private String districtScore;
    private String matingScore;
    private String trafficScore;
    private String environmentScore;

    /**
     * Every field starts null or 0, so a summary built this way has no author, text or time until
     * setters fill it.
     */
    public Comment() {
    }

    /**
     * All six scores stay null until their setters run.
     */
    public Comment(String id, String userName, String avatarUrl, String time, String content) {
        this.id = id;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.time = time;
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    /**
     * The comment's floor number; the list loads more when a new comment's floor follows it.
     */
    public int getPage() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getScore() {
        return score;
    }

    public String getTotalScore() {
        return score;
    }

    public void setAverageScore(String averageScore) {
        this.score = averageScore;
    }

    /**
     * Writes the same field as setAverageScore; whichever runs last wins.
     */
    public void setTotalRemark(String totalRemark) {
        this.score = totalRemark;
    }

    public String getPriceScore() {
        return priceScore;
    }

    public void setPriceRemark(String priceRemark) {
        this.priceScore = priceRemark;
    }

    public String getDistrictScore() {
        return districtScore;
    }

    public void setAreaRemark(String areaRemark) {
        this.districtScore = areaRemark;
    }

    public String getMatingScore() {
        return matingScore;
    }

    public void setMatingRemark(String matingRemark) {
        this.matingScore = matingRemark;
    }

    public String getTrafficScore() {
        return trafficScore;
    }

    public void setTrafficRemark(String trafficRemark) {
        this.trafficScore = trafficRemark;
    }

    public String getEnvironmentScore() {
        return environmentScore;
    }

    public void setEnvRemark(String envRemark) {
        this.environmentScore = envRemark;
    }
}
