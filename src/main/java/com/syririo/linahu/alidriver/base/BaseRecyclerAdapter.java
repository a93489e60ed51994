/*
 * Keeps the rows in one mutable list that every accessor shares. onCreateViewHolder tries the row
 * factories in a fixed order and wraps the first non-null delegate in a view holder. Binding hands
 * the item at the given position to that delegate, along with payloads when there are any.
 * Replacing the data copies the given list and redraws every row, while appending and removing
 * send range notifications.
 */
package com.syririo.linahu.alidriver.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items whose rows are RecyclerItemDelegates: a subclass
 * makes the row delegate (under one of the factory names below) and the row binds its item.
 */
public abstract class BaseRecyclerAdapter<B, D extends RecyclerItemDelegate<B>>
        extends RecyclerView.Adapter<RecyclerItemDelegate.ItemViewHolder<B, D>> {

    /**
     * getItems, getData and getList return this very list, so a caller that edits it must notify
     * the adapter itself.
     */
    protected List<B> items = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerItemDelegate.ItemViewHolder<B, D> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Factories are tried in this order, and a subclass that overrides several gets the first
        // non-null result; if none yields a delegate, the throw below stops row creation.
        D made = createViewHolder(parent);
        // This onCreateViewHolder(ViewGroup) is an overload that differs from the framework method
        // by its parameters; it is only a factory hook.
        if (made == null) made = onCreateViewHolder(parent);
        if (made == null) made = createItemDelegate(parent);
        if (made == null) made = onCreateItemDelegate(parent);
        if (made == null) made = createDelegate(parent);
        if (made == null) made = newViewHolder(parent);
        if (made == null) {
            throw new IllegalStateException(getClass().getName() + " makes no row delegate");
        }
        return new RecyclerItemDelegate.ItemViewHolder<>(made);
    }

    // Row factories: a subclass overrides one of them.

    protected D createViewHolder(ViewGroup parent) {
        return null;
    }

    protected D onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    protected D createItemDelegate(ViewGroup parent) {
        return null;
    }

    protected D onCreateItemDelegate(ViewGroup parent) {
        return null;
    }

    protected D createDelegate(ViewGroup parent) {
        return null;
    }

    protected D newViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemDelegate.ItemViewHolder<B, D> holder, int position) {
        holder.getDelegate().bindItem(items.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemDelegate.ItemViewHolder<B, D> holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise the delegate gets the payloads for
        // a partial update.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.getDelegate().bindWithPayloads(items.get(position), position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public B getItem(int position) {
        return items.get(position);
    }

    public List<B> getItems() {
        return items;
    }

    public List<B> getData() {
        return items;
    }

    /**
     * Replaces the rows; null clears them.
     */
    public void setItems(List<B> items) {
        // The given list is copied, so later changes to the caller's list do not reach the rows;
        // setItems(null) leaves zero rows.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setData(List<B> items) {
        setItems(items);
    }

    public void replaceData(List<B> items) {
        setItems(items);
    }

    /**
     * Appends rows after the current ones.
     */
    public void addItems(List<B> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        // With 5 rows and 3 more, start is 5, and rows 5 to 7 are announced as inserted.
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void addData(List<B> more) {
        addItems(more);
    }

    public void setNewData(List<B> items) {
        setItems(items);
    }

    public void setList(List<B> items) {
        setItems(items);
    }

    public void replaceList(List<B> items) {
        setItems(items);
    }

    public void addList(List<B> more) {
        addItems(more);
    }

    public void appendList(List<B> more) {
        addItems(more);
    }

    public void appendData(List<B> more) {
        addItems(more);
    }

    public List<B> getList() {
        return items;
    }

    public void removeItem(int position) {
        // An out-of-range position throws from the list. After removing index 2 of 6 rows, 5
        // remain, so rows 2 to 4 are rebound and bindItem gets their new positions.
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void clear() {
        // The list is emptied in place, so a list obtained earlier from getItems also becomes
        // empty.
        items.clear();
        notifyDataSetChanged();
    }
}
