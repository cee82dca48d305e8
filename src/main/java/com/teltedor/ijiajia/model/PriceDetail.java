package com.teltedor.ijiajia.model;

import java.util.List;

/**
 * Tree node whose children are nodes of the same type. Depth is unbounded, and children is null
 * for a leaf until set.
 */
public class PriceDetail {
    private String name;
    private float weight;
    private int count;
    private float scale;
    private String label;
    private String footer;
    private List<PriceDetail> children;
    private boolean selected;

    public PriceDetail() {
    }

    /**
     * The argument is stored as name; label stays null.
     */
    public PriceDetail(String label) {
        this.name = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public List<PriceDetail> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChildren(List<PriceDetail> children) {
        this.children = children;
    }

    /**
     * The price tree of the quote fills weight with total_price, count with total_amount, label
     * with des, scale with unit_price and footer with note.
     */
    public void setTotalPrice(float totalPrice) {
        this.weight = totalPrice;
    }

    public void setTotalAmount(int totalAmount) {
        this.count = totalAmount;
    }

    public void setDescription(String description) {
        this.label = description;
    }

    public void setUnitPrice(float unitPrice) {
        this.scale = unitPrice;
    }

    public void setNote(String note) {
        this.footer = note;
    }
}
