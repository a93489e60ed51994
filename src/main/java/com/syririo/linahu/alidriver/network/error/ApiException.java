/*
 * Carries a numeric error code with its message; getErrorMessage returns the same string that was
 * passed to the superclass.
 */
package com.syririo.linahu.alidriver.network.error;

/**
 * 接口异常
 */

public class ApiException extends RuntimeException {

    private int code;
    private String message;

    public ApiException(int code, String message){

        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {

        return code;
    }

    public String getErrorMessage() {

        return message;
    }

}
