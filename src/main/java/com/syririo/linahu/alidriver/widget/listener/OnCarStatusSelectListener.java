package com.syririo.linahu.alidriver.widget.listener;

import android.view.View;

/**
 * Item selection callback, given the clicked view and its position.
 */
public interface OnCarStatusSelectListener {
    default void onItemClick(View view, int position) { onStatusSelected(view, position); }

    /**
     * The dialog calls onSelect; listeners override one of the names below, each of which hands
     * on to the next.
     */
    default void onSelect(View view, int status) {
        onItemClick(view, status);
    }

    default void onStatusSelected(View view, int status) {
        onCarStatusSelected(view, status);
    }

    default void onCarStatusSelected(View view, int status) {
        onClick(view, status);
    }

    default void onClick(View view, int status) {
    }
}
