/* Stand-in for OkGo 3.0 (com.lzy.okgo): file download handed on to okhttp, with progress and result delivered on the main thread; written from its callers in this project. */
package com.lzy.okgo.model;

/**
 * Holds only body and exception; OkGo's Response also exposes the raw response, code and headers.
 */
public final class Response<T> {

    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
