/*
 * Immutable pair of a media id and a file path, both set once in the constructor; getPath and
 * getUrl return the same path.
 */
package com.teltedor.ijiajia.model;

/**
 * One picture of the device gallery: its media id and its file path, which also serves as the
 * URL the loader shows and the key the selection keeps.
 */
public class PictureItem {
    private long id;
    private String path;

    public PictureItem(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return path;
    }
}
