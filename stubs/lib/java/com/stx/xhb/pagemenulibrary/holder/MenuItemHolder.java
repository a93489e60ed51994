/* Stand-in for PageMenuLayout 1.x (com.stx.xhb.pagemenulibrary.holder): the RecyclerView holder of one menu cell that
 * the first commit's PageMenuAdapter binds, handing on to the caller's AbstractHolder; written from its callers in this
 * project. */
package com.stx.xhb.pagemenulibrary.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MenuItemHolder<T> extends RecyclerView.ViewHolder {
    private final AbstractHolder<T> holder;

    public MenuItemHolder(View itemView, AbstractHolder<T> holder) {
        super(itemView);
        this.holder = holder;
    }

    public void bind(RecyclerView.ViewHolder viewHolder, T data, int position) {
        holder.bindView(viewHolder, data, position);
    }
}
