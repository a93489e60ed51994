package com.syririo.linahu.alidriver.base;

/**
 * A screen's presenter; the base screen attaches the delegate's view contract (attachView) before
 * the delegate binds its views. Presenters name that method attachView, setView or bindView, so
 * each routes to the next and a presenter overrides one of them.
 */
public interface BasePresenter<V> {

    default void attachView(V view) {
        setView(view);
    }

    default void setView(V view) {
        bindView(view);
    }

    /**
     * This ends the chain. A presenter that overrides none of the three keeps no view.
     */
    default void bindView(V view) {
    }
}
