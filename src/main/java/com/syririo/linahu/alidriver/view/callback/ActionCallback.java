package com.syririo.linahu.alidriver.view.callback;

/**
 * Callbacks for a list or item action: a plain action, a selection change at a position, and an
 * open or closed toggle at a position.
 */
public interface ActionCallback {
    void onAction();
    void onSelect(int position,boolean isSelect);
    void onToggle(boolean isOpen,int position);
}
