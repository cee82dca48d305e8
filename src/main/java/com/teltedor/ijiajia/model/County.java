/*
 * Holds an area's name, id and picked state; only the picked state can change after construction,
 * through either setChecked or setSelected.
 */
package com.teltedor.ijiajia.model;

/**
 * One area of a city in the filter grids; checked marks it as picked.
 */
public class County {
    private String name;
    private boolean checked;
    private int id;

    public County(String name, boolean checked, int id) {
        this.name = name;
        this.checked = checked;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The same flag as setChecked.
     */
    public void setSelected(boolean selected) {
        this.checked = selected;
    }
}
