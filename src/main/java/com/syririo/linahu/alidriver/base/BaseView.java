package com.syririo.linahu.alidriver.base;

/**
 * Marker for a screen's view contract; delegates implement it and hand themselves to presenters.
 */
public interface BaseView {
}
