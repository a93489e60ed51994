/* Stand-in for MultipleStatusView (com.classic.common): a RelativeLayout that switches between its
 * own content children and inflated empty / error / loading / no-network views, written from its
 * callers in this project. */
package com.classic.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends RelativeLayout {

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private View mNoNetworkView;
    private OnClickListener mOnRetryClickListener;
    private final List<View> mStatusViews = new ArrayList<>();

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public final void showEmpty() {
        mEmptyView = show(mEmptyView, R.layout.multiplestatusview_empty);
    }

    public final void showError() {
        mErrorView = show(mErrorView, R.layout.multiplestatusview_error);
    }

    public final void showLoading() {
        mLoadingView = show(mLoadingView, R.layout.multiplestatusview_loading);
    }

    public final void showNoNetwork() {
        mNoNetworkView = show(mNoNetworkView, R.layout.multiplestatusview_no_network);
    }

    public final void showContent() {
        showOnly(null);
    }

    private View show(View view, @LayoutRes int layoutId) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            View retry = view.findViewById(R.id.multiplestatusview_retry);
            if (retry != null) {
                retry.setOnClickListener(this::onRetryClick);
            }
            mStatusViews.add(view);
            addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showOnly(view);
        return view;
    }

    private void onRetryClick(View view) {
        if (mOnRetryClickListener != null) {
            mOnRetryClickListener.onClick(view);
        }
    }

    /** Shows the given status view alone, or the content children when it is null. */
    private void showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = mStatusViews.contains(child) ? child == shown : shown == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
