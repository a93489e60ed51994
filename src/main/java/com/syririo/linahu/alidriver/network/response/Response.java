package com.syririo.linahu.alidriver.network.response;

/**
 * The envelope every API call answers with: a code (0 means success), a message, and the payload
 * in data.
 */
public class Response<T> {
    /**
     * Gson fills these from the JSON keys code, msg and data by field name, so the names must
     * stay.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
