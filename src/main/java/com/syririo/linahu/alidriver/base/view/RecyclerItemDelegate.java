package com.syririo.linahu.alidriver.base.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base for one RecyclerView row; the layout is inflated and bound in the constructor, so
 * getLayoutId must work before subclass fields are set.
 */
public abstract class RecyclerItemDelegate<B> extends BaseDelegate {

    public RecyclerItemDelegate(ViewGroup parent) {
        super(parent.getContext());
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false);
        bindViews();
    }

    /**
     * Payloads are ignored by default, and a partial update rebinds the whole item.
     */
    public void bindItem(B item, int position, List<Object> payloads) {
        bindItem(item, position);
    }

    public void bindItem(B item, int position) { bind(item, position); }

    /**
     * Rows name their full bind bindItem, bind or bindData; each routes to the next, so a row
     * overrides one of them.
     */
    public void bind(B item, int position) {
        bindData(item, position);
    }

    public void bindData(B item, int position) {
    }

    /**
     * Partial update with a non-empty payload list; by default it rebinds the whole item.
     */
    public void bindWithPayloads(B item, int position, List<Object> payloads) {
        bindItem(item, position, payloads);
    }

    /**
     * Holds the row delegate so an adapter can reach it again when binding.
     */
    public static class ItemViewHolder<B, RVH extends RecyclerItemDelegate<B>> extends RecyclerView.ViewHolder {
        RVH delegate;

        public ItemViewHolder(RVH delegate) {
            super(delegate.getRootView());
            this.delegate = delegate;

        }

        public RecyclerItemDelegate<B> getDelegate() {
            return delegate;
        }
    }
}
