package com.syririo.linahu.alidriver.network.scheduler;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import b.a.f_2;
import b.a.g_2;
import b.a.h_2;
import b.a.j;

/**
 * 统一线程处理
 */

public class RxSchedulers {

    @Nullable
    private static RxSchedulers instance = null;

    private RxSchedulers() {

    }

    /**
     * Lazy singleton, with synchronized guarding creation across threads.
     */
    public static synchronized RxSchedulers getInstance() {

        if (null == instance) instance = new RxSchedulers();

        return instance;
    }

    @NonNull

    public j io() {

        return b.a.h.a_2.a();

    }

    @NonNull

    public j mainThread() {

        return b.a.a.b.a_2.a();

    }


    /**
     * Work subscribes on the IO scheduler and results come back on the main thread.
     */
    private g_2 schedule(f_2 upstream) {

        return upstream.b(this.io()).a(this.mainThread());

    }

    /**
     * 统一线程处理
     */
    @NonNull
    public <T> h_2<T, T> schedulerTransformer() {

        return upstream -> RxSchedulers.this.schedule(upstream);

    }

}
