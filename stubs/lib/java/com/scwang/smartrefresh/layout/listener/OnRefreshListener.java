/* Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): pull-to-refresh callback, written from its callers in this project. */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
