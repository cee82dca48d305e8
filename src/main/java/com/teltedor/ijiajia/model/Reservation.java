/*
 * Data holder for one reservation, with an id, a numeric type and a creation time string, each
 * with a getter and a setter.
 */
package com.teltedor.ijiajia.model;

public class Reservation {
    private long id;
    private int type;
    /**
     * createTime is stored as given, with no date parsing.
     */
    private String createTime;

    /**
     * Sets nothing, so id and type start at 0 and createTime at null.
     */
    public Reservation(){};

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
