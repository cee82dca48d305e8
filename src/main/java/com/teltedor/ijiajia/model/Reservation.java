package com.teltedor.ijiajia.model;

public class Reservation {
    private long timestamp;
    private int code;
    private String message;

    /**
     * Sets nothing, so timestamp and code start at 0 and message at null.
     */
    public Reservation(){};

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
