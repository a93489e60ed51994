package com.syririo.linahu.alidriver.network;

import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.observers.ResourceObserver;

/**
 * The observer every screen subscribes with: subclasses handle onNext (and may add to onError).
 * The common error handling maps the failure to an ApiException; a 401 starts login, any other
 * failure shows its message.
 */
public abstract class BaseResourceObserver<T> extends ResourceObserver<T> {

    @Override
    public void onError(Throwable e) {
        // Any Throwable is mapped first, so the code check works for non-API failures too.
        ApiException exception = ExceptionHandler.toApiException(e);
        // A 401 gets no toast; login is started instead.
        if (exception.getCode() == 401) {
            AppHelper2.startAuth();
        } else {
            ToastUtil.show(exception.getErrorMessage());
        }
    }

    /**
     * Completion needs no handling; subclasses act in onNext.
     */
    @Override
    public void onComplete() {
    }
}
