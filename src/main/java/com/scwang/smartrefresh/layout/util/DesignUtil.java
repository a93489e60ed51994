/*
 * When a refresh layout's content view is a CoordinatorLayout, this turns off the layout's nested
 * scrolling and then registers an offset listener on each AppBarLayout among the coordinator's
 * direct children. Each offset change is passed on to the CoordinatorLayoutListener.
 */
package com.scwang.smartrefresh.layout.util;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

/**
 * <p>CoordinatorLayout 兼容性增强</p>
 * <p>使用该类增强CoordinatorLayout兼容性</p>
 */
public class DesignUtil {


    public static void checkCoordinatorLayout(View view, RefreshKernel refreshLayout, final CoordinatorLayoutListener listener) {
        // Any Throwable from the check or the hooking is swallowed, so steps that already ran
        // before a failure stay in effect.
        try {
            if (view instanceof CoordinatorLayout) {
                refreshLayout.getRefreshLayout().setEnableNestedScroll(false);
                wrapperCoordinatorLayout((ViewGroup) view, listener);
            }
        } catch (Throwable ignored) { }
    }

    private static void wrapperCoordinatorLayout(ViewGroup group, final CoordinatorLayoutListener listener) {
        // Children are walked from last to first; only direct children are checked, so an
        // AppBarLayout nested deeper gets no listener.
        int i = group.getChildCount() - 1;
        for (; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    // With a total scroll range of 300, offset 0 reports expanded true and
                    // collapsed false, while offset -300 reports expanded false and collapsed
                    // true.
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                        // reports whether the app bar is fully expanded and whether it is fully collapsed
                        listener.onCoordinatorUpdate(offset >= 0, appBarLayout.getTotalScrollRange() + offset <= 0);
                    }
                });
            }
        }
    }
}
