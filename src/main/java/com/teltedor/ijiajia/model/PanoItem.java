/*
 * Data holder for one VR tour row, filled by setters from the reply and read by the row. The
 * getters are named for the row, not for the fields: getId returns housesId, getTitle returns
 * housesName, getHouseType returns houseLayoutName and getUrl returns vrLink.
 */
package com.teltedor.ijiajia.model;

/**
 * One VR tour of vr/list. Its row opens the tour (vr_link) and, from the premise link, the
 * premise it belongs to (houses_id and houses_name).
 */
public class PanoItem {
    /**
     * This is the tour's own id, which is not what getId returns: setId writes here, while getId
     * reads housesId.
     */
    private long id;
    private String style;
    private String name;
    /**
     * housesId stays 0 until setHousesId runs.
     */
    private long housesId;
    private long houseLayoutId;
    private String houseLayoutName;
    private String housesName;
    private String previewUrl;
    private String vrLink;

    public void setId(long id) {
        this.id = id;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The id of the premise the tour belongs to.
     */
    public long getId() {
        return housesId;
    }

    public void setHousesId(long housesId) {
        this.housesId = housesId;
    }

    public void setHouseLayoutId(long houseLayoutId) {
        this.houseLayoutId = houseLayoutId;
    }

    public String getHouseType() {
        return houseLayoutName;
    }

    public void setHouseLayoutName(String houseLayoutName) {
        this.houseLayoutName = houseLayoutName;
    }

    /**
     * The name of the premise the tour belongs to.
     */
    public String getTitle() {
        return housesName;
    }

    public void setHousesName(String housesName) {
        this.housesName = housesName;
    }

    public String getImageUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getUrl() {
        return vrLink;
    }

    public void setVrLink(String vrLink) {
        this.vrLink = vrLink;
    }
}
