/*
 * Serializable holder for one premise's detail, filled through two sets of setters that share
 * fields. The plain setters write the field their name says. The setters named after the JSON keys
 * write into other fields, as their comments list, and screens read those values through the
 * getters of the fields they land in. Many fields therefore have two writers, and the getter
 * returns whatever the later call wrote.
 */
package com.teltedor.ijiajia.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseInfo implements Serializable {
    /**
     * Written only by setName and the constructor; no JSON-named setter shares it.
     */
    private String name;
    /**
     * Written by setCode, setAveragePrice and the six-argument constructor; read by getCode.
     */
    private String code;
    /**
     * Written by setCity, setId and the constructor; read by getCity.
     */
    private String city;
    /**
     * Written only by setCityName.
     */
    private String cityName;
    /**
     * Written by setRegion, setAddress and the constructor; getAddress does not read it.
     */
    private String region;
    /**
     * Written by setPostcode, setOpeningDate and the constructor.
     */
    private String postcode;
    /**
     * Written only by setDescription and the constructor.
     */
    private String description;
    /**
     * One flag behind both isEnabled and isCollected, set by either setEnabled or setCollected.
     */
    private boolean enabled;
    /**
     * Written by setFloors or setHouseLayouts.
     */
    private ArrayList<HouseTypeInfo> floors;
    /**
     * Written by setLayouts or setSimilarities.
     */
    private ArrayList<RoomLayout> layouts;
    private ArrayList<Comment> comments;
    /**
     * Written by setPhotos or setCommunityImages.
     */
    private ArrayList<AdItem> photos;
    /**
     * Also written by setDecorate.
     */
    private String phone;
    /**
     * Also written by setPmCompany.
     */
    private String area;
    /**
     * Written by setDistrict and by setDeveloper.
     */
    private String district;
    /**
     * cover, summary and tags are also written by setAverageScore, setPriceRemark and
     * setAreaRemark, in that order.
     */
    private String cover;
    private String summary;
    private String tags;
    /**
     * Also written by setTrafficRemark; contact below is also written by setEnvRemark, and website
     * by setMatingRemark.
     */
    private String openTime;
    private String contact;
    private String website;
    /**
     * hotline, brochure and brand are also written by setFirstLabel, setSecondLabel and
     * setThirdLabel, in that order.
     */
    private String hotline;
    private String brochure;

    private String brand;
    /**
     * Also written by setMoveInDate; intro below is also written by setPropertyType.
     */
    private String style;
    private String intro;
    /**
     * Only setPresellPermit writes it; setDeveloper does not.
     */
    private String developer;
    /**
     * Also written by setPropertyFee; typeName below is also written by setSalesOffice.
     */
    private String price;
    private String typeName;
    /**
     * Written by setStatusName or setSalesCall; getStatusName and getSalePhone both return it.
     */
    private String statusName;
    /**
     * Also written by setCommentsCount; floorCount below is also written by setLayoutCount.
     */
    private int roomCount;
    private int floorCount;
    private double longitude;
    private double latitude;
    /**
     * Only setVrLink writes it; setAddress writes region instead.
     */
    private String address;

    /**
     * owner, agent, unit and shop are also written by setAge, setBuildingCategory, setPlotRatio
     * and setGreening, in that order.
     */
    private String owner;
    private String agent;
    private String unit;
    private String shop;
    private String previewUrl;

    /**
     * Leaves every field at its default: null strings and lists, false, 0 and 0.0.
     */
    public HouseInfo() {

    }

    /**
     * Writes the fields directly, so code and postcode hold what is passed here until
     * setAveragePrice or setOpeningDate overwrites them.
     */
    public HouseInfo(String name, String code, String city, String region, String postcode, String description) {
        this.name = name;
        this.code = code;
        this.city = city;
        this.region = region;
        this.postcode = postcode;
        this.description = description;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public ArrayList<HouseTypeInfo> getFloors() {
        return floors;
    }

    public void setFloors(ArrayList<HouseTypeInfo> floors) {
        this.floors = floors;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public ArrayList<RoomLayout> getLayouts() {
        return layouts;
    }

    public void setLayouts(ArrayList<RoomLayout> layouts) {
        this.layouts = layouts;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getBrochure() {
        return brochure;
    }

    public void setBrochure(String brochure) {
        this.brochure = brochure;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    /**
     * A setDeveloper call leaves this unchanged; only setPresellPermit changes what it returns.
     */
    public String getDeveloper() {
        return developer;
    }

    /**
     * The detail screen shows the developer through getDistrict and the presale permit through
     * getDeveloper.
     */
    public void setDeveloper(String developer) {
        this.district = developer;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getFloorCount() {
        return floorCount;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * A setAddress call leaves this unchanged; only setVrLink changes what it returns.
     */
    public String getAddress() {
        return address;
    }

    /**
     * The detail screen and the map show the address through getRegion; getAddress is the
     * panorama link (setVrLink).
     */
    public void setAddress(String address) {
        this.region = address;
    }

    public ArrayList<AdItem> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<AdItem> photos) {
        this.photos = photos;
    }

    /*
     * parseBuildingDetail fills the detail under the JSON names; the detail screen reads each
     * value through the getter named in its setter.
     */

    /** getCity: the premise id, the object of its comments. */
    public void setId(String id) {
        this.city = id;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /** getCode. */
    public void setAveragePrice(String averagePrice) {
        this.code = averagePrice;
    }

    /** getRoomCount. */
    public void setCommentsCount(int commentsCount) {
        this.roomCount = commentsCount;
    }

    /** getFloorCount: the number of house types. */
    public void setLayoutCount(int layoutCount) {
        this.floorCount = layoutCount;
    }

    /** getAddress: the panorama button opens it. */
    public void setVrLink(String vrLink) {
        this.address = vrLink;
    }

    /** getHotline. */
    public void setFirstLabel(String label) {
        this.hotline = label;
    }

    /** getBrochure. */
    public void setSecondLabel(String label) {
        this.brochure = label;
    }

    /** getBrand. */
    public void setThirdLabel(String label) {
        this.brand = label;
    }

    /** getPostcode. */
    public void setOpeningDate(String openingDate) {
        this.postcode = openingDate;
    }

    /** getStyle. */
    public void setMoveInDate(String moveInDate) {
        this.style = moveInDate;
    }

    /** getTypeName. */
    public void setSalesOffice(String salesOffice) {
        this.typeName = salesOffice;
    }

    /** getStatusName and getSalePhone. */
    public void setSalesCall(String salesCall) {
        this.statusName = salesCall;
    }

    /**
     * Reads the same field as getStatusName, so setStatusName changes this value too.
     */
    public String getSalePhone() {
        return statusName;
    }

    /** getIntro. */
    public void setPropertyType(String propertyType) {
        this.intro = propertyType;
    }

    /** getOwner: the property rights years. */
    public void setAge(String age) {
        this.owner = age;
    }

    /** getUnit. */
    public void setPlotRatio(String plotRatio) {
        this.unit = plotRatio;
    }

    /** getShop. */
    public void setGreening(String greening) {
        this.shop = greening;
    }

    /** getDeveloper. */
    public void setPresellPermit(String presellPermit) {
        this.developer = presellPermit;
    }

    /** getArea. */
    public void setPmCompany(String pmCompany) {
        this.area = pmCompany;
    }

    /** getPrice. */
    public void setPropertyFee(String propertyFee) {
        this.price = propertyFee;
    }

    /** getAgent. */
    public void setBuildingCategory(String buildingCategory) {
        this.agent = buildingCategory;
    }

    /** getPhone. */
    public void setDecorate(String decorate) {
        this.phone = decorate;
    }

    /** The same flag as isEnabled. */
    public boolean isCollected() {
        return enabled;
    }

    /**
     * Writes the same flag as setEnabled; whichever of the two runs later wins.
     */
    public void setCollected(boolean collected) {
        this.enabled = collected;
    }

    /** getCover: the overall score. */
    public void setAverageScore(String averageScore) {
        this.cover = averageScore;
    }

    /** getSummary. */
    public void setPriceRemark(String priceRemark) {
        this.summary = priceRemark;
    }

    /** getTags. */
    public void setAreaRemark(String areaRemark) {
        this.tags = areaRemark;
    }

    /** getWebsite. */
    public void setMatingRemark(String matingRemark) {
        this.website = matingRemark;
    }

    /** getOpenTime. */
    public void setTrafficRemark(String trafficRemark) {
        this.openTime = trafficRemark;
    }

    /** getContact. */
    public void setEnvRemark(String envRemark) {
        this.contact = envRemark;
    }

    /** getFloors. */
    public void setHouseLayouts(ArrayList<HouseTypeInfo> houseLayouts) {
        this.floors = houseLayouts;
    }

    /** getLayouts: the similar premises. */
    public void setSimilarities(ArrayList<RoomLayout> similarities) {
        this.layouts = similarities;
    }

    /** getPhotos. */
    public void setCommunityImages(ArrayList<AdItem> communityImages) {
        this.photos = communityImages;
    }
}
