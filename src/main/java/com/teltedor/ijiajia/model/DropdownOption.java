/*
 * Holds an option id and its name, both fixed by the constructor; getName and getLabel return the
 * same string.
 */
package com.teltedor.ijiajia.model;

/**
 * One entry of a drop-down filter: the id sent to the server and the text shown.
 */
public class DropdownOption {
    private int id;
    private String name;

    public DropdownOption(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The shown text, the same as getName.
     */
    public String getLabel() {
        return name;
    }
}
