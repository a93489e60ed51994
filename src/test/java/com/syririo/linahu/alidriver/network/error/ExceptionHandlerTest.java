/*
 * Checks ExceptionHandler.toApiException, which turns a Throwable into an ApiException with a code
 * and a message the screens can show.
 */
package com.syririo.linahu.alidriver.network.error;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {

    @Test
    public void mapsEachFailureKindToItsCode() {
        // A Gson parse failure maps to JSON_ERROR. A refused connection and a timeout both map to
        // NETWORK_ERROR, and the first is also checked for its user-facing text. Anything else
        // becomes UNKNOWN.
        assertEquals(ExceptionHandler.JSON_ERROR,
                ExceptionHandler.toApiException(new JsonParseException("bad")).getCode());
        ApiException offline = ExceptionHandler.toApiException(new ConnectException());
        assertEquals(ExceptionHandler.NETWORK_ERROR, offline.getCode());
        assertEquals("网路不给力，请检查你的网络设置", offline.getErrorMessage());
        assertEquals(ExceptionHandler.NETWORK_ERROR,
                ExceptionHandler.toApiException(new SocketTimeoutException()).getCode());
        assertEquals(ExceptionHandler.UNKNOWN,
                ExceptionHandler.toApiException(new IllegalStateException("x")).getCode());
    }

    @Test
    public void keepsTheBackendCodeAndMessage() {
        // An ApiException from the backend passes through with its code 401 and its message
        // unchanged.
        ApiException mapped = ExceptionHandler.toApiException(new ApiException(401, "请登录"));
        assertEquals(401, mapped.getCode());
        assertEquals("请登录", mapped.getErrorMessage());
    }
}
