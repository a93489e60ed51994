/* Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): AppBarLayout offset callback used by DesignUtil, written from its callers in this project. */
package com.scwang.smartrefresh.layout.listener;

public interface CoordinatorLayoutListener {

    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
