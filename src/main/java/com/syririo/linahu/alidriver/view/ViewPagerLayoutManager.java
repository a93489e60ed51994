/*
 * Paging state comes from three hooks. The scroll methods record the delta of the latest scroll
 * step. A child attach listener, registered while the manager is attached to a RecyclerView,
 * reports the first layout and pages leaving the screen. The idle scroll state asks the snap
 * helper which page is centred. While the callback is null, each report is skipped.
 */
package com.syririo.linahu.alidriver.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syririo.linahu.alidriver.view.callback.ActionCallback;

/**
 * LinearLayoutManager that turns its RecyclerView into a pager (one full item per page, snapped by
 * a PagerSnapHelper) and reports paging to an ActionCallback: onAction once the first page is
 * laid out, onSelect(position, isLast) when a scroll settles on a page, and onToggle(toNext,
 * position) when a page leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private ActionCallback callback;
    /**
     * Sign of the last scroll: positive towards later pages.
     */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Fires only when the attached view is the sole child, as when the first page
                    // is laid out in an empty list.
                    if (callback != null && getChildCount() == 1) {
                        callback.onAction();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (callback != null) {
                        // Direction comes from the last scroll delta, and zero or positive counts
                        // as towards the next page. A page detached before any scroll also counts
                        // as forward, because drift starts at 0.
                        callback.onToggle(drift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper and the listener need the RecyclerView, so they are set up here. The
        // listener is removed again on detach, so a later re-attach does not register it twice.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && callback != null) {
            View page = snapHelper.findSnapView(this);
            if (page != null) {
                int position = getPosition(page);
                // isLast compares with the adapter's item count: with 5 items, settling on
                // position 4 reports true.
                callback.onSelect(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setActionCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void setOnPageChangeListener(ActionCallback callback) {
        setActionCallback(callback);
    }
}
