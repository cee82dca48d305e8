/*
 * Data holder for a decoration quote: an approximate total, a total, six per-area prices and a
 * list of detail trees. Each price has its own setter and getter, except approximateTotalPrice,
 * which can be set but not read back here. Nothing links the figures to each other, so the
 * per-area prices need not add up to totalPrice.
 */
package com.teltedor.ijiajia.model;

import java.util.List;

/**
 * The decoration quote: prices are floats with no unit or sign check. Each starts at 0 and stores
 * whatever value is passed.
 */
public class PriceQuote {
    private float approximateTotalPrice;
    /**
     * totalPrice and approximateTotalPrice are separate fields; setting one leaves the other
     * unchanged.
     */
    private float totalPrice;
    private float otherPrice;
    private float kitchenPrice;
    private float bedroomPrice;
    private float balconyPrice;
    private float restRoomPrice;
    private float parlourDiningRoomPrice;
    /**
     * Each element is the root of a PriceDetail tree, so the full breakdown can nest below it.
     */
    private List<PriceDetail> details;

    public void setApproximateTotalPrice(float price) {
        approximateTotalPrice = price;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float price) {
        totalPrice = price;
    }

    public float getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(float price) {
        otherPrice = price;
    }

    public float getKitchenPrice() {
        return kitchenPrice;
    }

    public void setKitchenPrice(float price) {
        kitchenPrice = price;
    }

    public float getBedroomPrice() {
        return bedroomPrice;
    }

    public void setBedroomPrice(float price) {
        bedroomPrice = price;
    }

    public float getBalconyPrice() {
        return balconyPrice;
    }

    public void setBalconyPrice(float price) {
        balconyPrice = price;
    }

    public float getRestRoomPrice() {
        return restRoomPrice;
    }

    public void setRestRoomPrice(float price) {
        restRoomPrice = price;
    }

    public float getParlourDiningRoomPrice() {
        return parlourDiningRoomPrice;
    }

    public void setParlourDiningRoomPrice(float price) {
        parlourDiningRoomPrice = price;
    }

    /**
     * Returns the stored list itself, null until setDetails is called. The list passed in is
     * kept, not copied.
     */
    public List<PriceDetail> getDetails() {
        return details;
    }

    public void setDetails(List<PriceDetail> details) {
        this.details = details;
    }
}
