/* Stand-in for PageMenuLayout 1.x (com.stx.xhb.pagemenulibrary.holder.AbstractHolder): the caller's view holder for one
 * menu cell; written from its callers in this project. */
package com.stx.xhb.pagemenulibrary.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractHolder<T> {

    public AbstractHolder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int pos);
}
