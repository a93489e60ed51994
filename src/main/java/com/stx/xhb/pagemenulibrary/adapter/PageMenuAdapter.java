/*
 * Shows one page of a paged menu in a RecyclerView: the slice of dataList that starts at
 * pageIndex*pageSize and holds at most pageSize items. Adapter positions are local to the page,
 * and getItemId and bindItem shift them by that offset to reach the item in the full list. The
 * factory supplies both the layout to inflate and the holder wrapping it.
 */
package com.stx.xhb.pagemenulibrary.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stx.xhb.pagemenulibrary.holder.MenuItemFactory;
import com.stx.xhb.pagemenulibrary.holder.MenuItemHolder;

import java.util.List;

public class PageMenuAdapter<T> extends RecyclerView.Adapter {
    private List<T> dataList;
    private MenuItemFactory factory;
    private int pageIndex,pageSize;

    public PageMenuAdapter(MenuItemFactory menuItemFactory,List<T> dataList, int pageIndex, int menuItemCountPerPage) {
        this.dataList = dataList;
        this.pageSize = menuItemCountPerPage;
        this.pageIndex = pageIndex;
        this.factory = menuItemFactory;
    }

    @Override
    public int getItemCount() {
        // Full pages give pageSize and the last page gives the remainder: with 10 items and 8 per
        // page, page 0 gives 8 and page 1 gives 10 - 8 = 2; with 16 items, page 1 gives 16 - 8 =
        // 8, since 16 is not over 16.
        return dataList.size()>(pageIndex+1)*pageSize ? pageSize : dataList.size()-pageIndex*pageSize ;
    }

    @Override public long getItemId(int position) {
        return  position + pageIndex * pageSize;
    }

    @NonNull
    public MenuItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId=factory.getLayoutId();
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return factory.createHolder(view);
    }

    public void bindItem(@NonNull MenuItemHolder holder, int position) {
        int positionItem = position + pageIndex * pageSize;
        holder.bind(holder,dataList.get(positionItem),positionItem);
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemHolder, which returns a
        // MenuItemHolder.
        bindItem((MenuItemHolder) holder, position);
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
