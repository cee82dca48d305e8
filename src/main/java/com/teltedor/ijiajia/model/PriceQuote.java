package com.teltedor.ijiajia.model;

import java.util.List;

/**
 * Margins and paddings are floats with no unit or sign check. Each starts at 0 and stores whatever
 * value is passed.
 */
public class PriceQuote {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float paddingLeft;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;
    private List<LayoutNode> children;

    public void setLeft(float margin) {
        left = margin;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float margin) {
        top = margin;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float margin) {
        right = margin;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float margin) {
        bottom = margin;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(float padding) {
        paddingLeft = padding;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(float padding) {
        paddingTop = padding;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(float padding) {
        paddingRight = padding;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(float padding) {
        paddingBottom = padding;
    }

    /**
     * Returns the stored list itself, null until setChildren is called. The list passed in is
     * kept, not copied.
     */
    public List<LayoutNode> getChildren() {
        return children;
    }

    public void setChildren(List<LayoutNode> child) {
        children = child;
    }

    /**
     * The quote fills top with total_price, left with approximate_total_price, the paddings with
     * the bedroom (left), balcony (top), rest room (right) and parlour and dining room (bottom)
     * prices, bottom with the kitchen price, right with the other price, and the children with
     * the rooms' price details.
     */
    public void setTotalPrice(float price) {
        top = price;
    }

    public void setApproximateTotalPrice(float price) {
        left = price;
    }

    public void setBedroomPrice(float price) {
        paddingLeft = price;
    }

    public void setBalconyPrice(float price) {
        paddingTop = price;
    }

    public void setRestRoomPrice(float price) {
        paddingRight = price;
    }

    public void setParlourDiningRoomPrice(float price) {
        paddingBottom = price;
    }

    public void setKitchenPrice(float price) {
        bottom = price;
    }

    public void setOtherPrice(float price) {
        right = price;
    }

    public void setDetails(List<LayoutNode> details) {
        children = details;
    }
}
