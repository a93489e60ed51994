/* Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): load-more callback, written from its callers in this project. */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
