/*
 * Holds a Context and lazily turns the layout id given by the subclass into a root view, then
 * binds the annotated view fields of the subclass with ButterKnife and calls the onViewBound hook.
 */
package com.syririo.linahu.alidriver.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseDelegate {
    private Context context;

    public BaseDelegate(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract int getLayoutId();

    protected View rootView;//根View
    /**
     * Set to true and never read.
     */
    private boolean loaded = true;

    public View getRootView() {
        if (rootView == null) {
            // rootView is assigned before bindViews runs, so the getRootView call inside bindViews
            // returns this view and does not inflate a second time.
            rootView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
            bindViews();
        }
        return rootView;
    }

    public void bindViews() {
        ButterKnife.bind(this, getRootView());
        onViewBound();
    }

    /**
     * 在bindViews完成后调用
     */
    protected void onViewBound() {
    }
}
