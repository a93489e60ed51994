package com.syririo.linahu.alidriver.network.response;

import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;

import b.a.d.e_2;
import b.a.f_2;
import b.a.g_2;
import b.a.h_2;

public class ResponseTransformer {


    /**
     * Errors are mapped to ApiException first, then the envelope is unwrapped; a nonzero code
     * becomes an ApiException error.
     */
    public static <T> h_2<Response<T>, T> handleResult() {


        return upstream -> upstream.c(new ErrorFunction()).a(new ResultFunction());

    }

    private static class ResultFunction<T> implements e_2<Response<T>, g_2<T>> {

        @Override
        public g_2<T> apply(Response<T> response) throws Exception {

            final int code = response.getCode();

            final String msg = response.getMsg();

            // Code 0 means success and emits only the data.
            if (code == 0) {
                return f_2.a(response.getData());

            } else {
                return f_2.a(new ApiException(code, msg));
            }
        }
    }

    private static class ErrorFunction<T> implements e_2<Throwable, g_2<? extends Response<T>>> {

        @Override
        public g_2<? extends Response<T>> apply(Throwable throwable) throws Exception {

            // Converts any upstream failure into an ApiException error.
            return f_2.a(ExceptionHandler.toApiException(throwable));
        }
    }
}
