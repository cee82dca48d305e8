/*
 * Generic holder for a reply's code, message and data of type T, filled by setters and read back
 * unchanged.
 */
package com.teltedor.ijiajia.model;

/**
 * One server reply: the status code, its message and the parsed data. Parsers fill the message
 * with setMsg; readers take it back with getMessage.
 */
public class ApiResponse<T> {
    private String code;
    private String message;
    /**
     * Typed by whoever builds the response; null until setData is called.
     */
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMsg(String msg) {
        this.message = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
