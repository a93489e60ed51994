/* Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): the kernel handed to DesignUtil, written from its callers in this project. */
package com.scwang.smartrefresh.layout.api;

/**
 * The library's RefreshKernel declares many more methods than this one.
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
