/*
 * One line of a price breakdown, holding a name, totals, a unit price, texts and a selection flag,
 * with child lines of the same type. All fields are set independently. Nothing here checks that
 * totalPrice equals unitPrice times totalAmount, or that the children add up to their parent.
 */
package com.teltedor.ijiajia.model;

import java.util.List;

/**
 * Tree node whose children are nodes of the same type. Depth is unbounded, and children is null
 * for a leaf until set.
 */
public class PriceDetail {
    private String name;
    private float totalPrice;
    private int totalAmount;
    private float unitPrice;
    private String description;
    private String note;
    /**
     * The list passed to setChildren is stored without copying, so later changes to that list show
     * up in the tree.
     */
    private List<PriceDetail> children;
    /**
     * selected starts false and belongs to this node alone; setSelected changes one node and
     * touches no child or parent.
     */
    private boolean selected;

    public PriceDetail() {
    }

    /**
     * The argument is stored as name; description stays null.
     */
    public PriceDetail(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setNote(String note) {
        this.note = note;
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
}
