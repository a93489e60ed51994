/*
 * Unwraps the app's Response envelope inside an RxJava chain. Upstream errors are first turned
 * into ApiException by ExceptionHandler. Each Response with code 0 then emits its data, and any
 * other code emits an ApiException.
 */
package com.syririo.linahu.alidriver.network.response;

import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ResponseTransformer {


    public static <T> ObservableTransformer<Response<T>, T> handleResult() {


        // onErrorResumeNext sits before flatMap, so it sees only upstream failures; errors raised
        // by ResultFunction reach the subscriber as they are.
        return upstream -> upstream.onErrorResumeNext(new ErrorFunction()).flatMap(new ResultFunction());

    }

    private static class ResultFunction<T> implements Function<Response<T>, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(Response<T> response) throws Exception {

            final int code = response.getCode();

            final String msg = response.getMsg();

            if (code == 0) {
                // RxJava 2's just rejects null, so a code-0 response needs non-null data.
                return Observable.just(response.getData());

            } else {
                return Observable.error(new ApiException(code, msg));
            }
        }
    }

    private static class ErrorFunction<T> implements Function<Throwable, ObservableSource<? extends Response<T>>> {

        @Override
        public ObservableSource<? extends Response<T>> apply(Throwable throwable) throws Exception {

            return Observable.error(ExceptionHandler.toApiException(throwable));
        }
    }
}
