/* Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base): a row that names its view type, written from its callers in this project. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
