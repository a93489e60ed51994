package com.syririo.linahu.alidriver.widget.listener;

import android.view.View;

/**
 * Item selection callback, given the clicked view and its position.
 */
public interface OnCarStatusSelectListener {
    void onItemClick(View view, int position);
}
