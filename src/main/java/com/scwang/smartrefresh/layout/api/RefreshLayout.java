/*
 * Fluent settings of a refresh layout: each setter returns a RefreshLayout so calls can be
 * chained, and getLayout hands back the layout as a ViewGroup.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.FloatRange;
import android.view.ViewGroup;

public interface RefreshLayout {

    /**
     * maxRate is annotated to lie between 1.0 and 100.0 inclusive.
     */
    RefreshLayout setHeaderMaxDragRate(@FloatRange(from = 1.0,to = 100.0) float maxRate);

    RefreshLayout setEnableNestedScroll(boolean enable);

    RefreshLayout setNoMoreData(boolean enable);

    RefreshLayout finishLoadMoreWithNoMoreData();

    ViewGroup getLayout();
}
