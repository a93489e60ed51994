/* Stand-in for FlowLayout 1.1 (com.zhy.view.flowlayout.TagAdapter): the data behind a TagFlowLayout, one view per item;
 * written from its callers in this project. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no notifyDataChanged as the library does; changed data shows only after setAdapter again.
 */
public abstract class TagAdapter<T> {
    private final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas == null ? new ArrayList<>() : datas;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
