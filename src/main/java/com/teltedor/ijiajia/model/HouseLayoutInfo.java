/*
 * Data holder for one VR tour or panorama, filled by setters and read by the views. One field
 * backs several getters: getId, getLink and getPanoUrl all return vrLink, getName and getTitle
 * both return name, and getImageUrl and getCoverUrl both return previewUrl.
 */
package com.teltedor.ijiajia.model;

/**
 * One VR tour or panorama: its title (name), cover (preview_url) and the link it opens (vr_link,
 * or pano_url for a house type's panoramas). The parser keeps the link as the tour's id.
 */
public class HouseLayoutInfo {
    private String name;
    private String previewUrl;
    /**
     * Because the link doubles as the id, two entries with the same link also have the same id.
     */
    private String vrLink;
    private String style;
    private String houses;
    private String houseLayout;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return previewUrl;
    }

    public String getCoverUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getId() {
        return vrLink;
    }

    public String getLink() {
        return vrLink;
    }

    public String getPanoUrl() {
        return vrLink;
    }

    public void setVrLink(String vrLink) {
        this.vrLink = vrLink;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setHouses(String houses) {
        this.houses = houses;
    }

    public void setHouseLayout(String houseLayout) {
        this.houseLayout = houseLayout;
    }
}
