/*
 * Supplies one shared, lazily created instance. Its transformer, applied with compose, makes an
 * Observable subscribe on RxJava's io scheduler and deliver results on the Android main thread.
 */
package com.syririo.linahu.alidriver.network.scheduler;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * 统一线程处理
 */

public class RxSchedulers {

    @Nullable
    private static RxSchedulers instance = null;

    private RxSchedulers() {

    }

    /**
     * synchronized stops concurrent first calls from creating two instances.
     */
    public static synchronized RxSchedulers getInstance() {

        if (null == instance) instance = new RxSchedulers();

        return instance;
    }

    @NonNull

    public Scheduler io() {

        return io.reactivex.schedulers.Schedulers.io();

    }

    @NonNull

    public Scheduler mainThread() {

        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();

    }


    private ObservableSource schedule(Observable upstream) {

        // subscribeOn moves the upstream work off the caller's thread; observeOn switches the
        // later operators and the subscriber to the main thread.
        return upstream.subscribeOn(this.io()).observeOn(this.mainThread());

    }

    /**
     * 统一线程处理
     */
    @NonNull
    public <T> ObservableTransformer<T, T> schedulerTransformer() {

        return upstream -> RxSchedulers.this.schedule(upstream);

    }

}
