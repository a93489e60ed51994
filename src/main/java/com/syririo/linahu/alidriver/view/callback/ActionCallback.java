package com.syririo.linahu.alidriver.view.callback;

/**
 * Callbacks for a pager: a plain action, a page selected at a position (isLast when it is the last
 * page), and a page leaving at a position (toNext when the scroll went towards later pages).
 */
public interface ActionCallback {
    void onAction();
    void onSelect(int position,boolean isLast);
    void onToggle(boolean toNext,int position);
}
