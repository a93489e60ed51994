/*
 * Maps any Throwable from a request chain to an ApiException with a numeric code. Parse failures
 * get JSON_ERROR with the original message. Connection, DNS and timeout failures get NETWORK_ERROR
 * with one fixed user message. An existing ApiException keeps its code, and anything else gets
 * UNKNOWN.
 */
package com.syririo.linahu.alidriver.network.error;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * 统一处理异常
 */

public class ExceptionHandler {

    public static final int JSON_ERROR=1001;//设置自己的异常
    public static final int NETWORK_ERROR=1002;//设置自己的异常
    public static final int UNKNOWN=1000;

    public static ApiException toApiException(Throwable e){

        ApiException apiException;

        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {

            return  new ApiException(JSON_ERROR,e.getMessage());

        }else if(e instanceof ConnectException){

            return  new ApiException(NETWORK_ERROR,"网路不给力，请检查你的网络设置");

        }else if(e instanceof UnknownHostException || e instanceof SocketTimeoutException){

            return  new ApiException(NETWORK_ERROR,"网路不给力，请检查你的网络设置");

        } else if (e instanceof ApiException){

            // The copy takes the old exception's code and its getMessage(), which is the message
            // it passed to its superclass.
            apiException= new ApiException(((ApiException) e).getCode(),e.getMessage());

        }else {

            apiException = new ApiException(UNKNOWN,e.getMessage());
        }

        return apiException;
    }
}
