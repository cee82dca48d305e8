/*
 * Data holder for one notice row, filled by setters; getPremiseId returns the id and getTitle
 * returns the content.
 */
package com.teltedor.ijiajia.model;

/**
 * A notice to the user about a premise; its id is the premise the row opens.
 */
public class Notice {
    /**
     * id stays 0 until setId runs, so an unfilled notice points at premise 0.
     */
    private long id;
    private String content;
    private int type;
    /**
     * getDate returns createTime as the raw string.
     */
    private String createTime;

    public void setId(long id) {
        this.id = id;
    }

    public long getPremiseId() {
        return id;
    }

    /**
     * The row's text is the notice content.
     */
    public String getTitle() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
