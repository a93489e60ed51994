/*
 * A linear layout manager paired with a PagerSnapHelper, so a scroll settles on one item, that
 * reports page events to an ActionCallback. The last vertical scroll delta picks the direction
 * flag passed when a child attaches or detaches. When scrolling stops, the item the snap helper
 * settled on is reported with a flag that is true for the last item. Both the listeners and the
 * snap helper are hooked up when the manager is attached to its RecyclerView.
 */
package com.syririo.linahu.alidriver.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syririo.linahu.alidriver.view.callback.ActionCallback;

public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private ActionCallback pageListener;
    /**
     * Sign of the last vertical scroll; a delta of zero counts as not forward on attach and as
     * forward on detach.
     */
    private int lastScrollDy;

    private PagerSnapHelper snapHelper = new PagerSnapHelper();


    protected MyLayoutManager() {
        super(null);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        if (lastScrollDy > 0) {
            if (pageListener != null) {
                pageListener.onSelect(getPosition(view), true);
            }
        } else {
            if (pageListener != null)
                pageListener.onSelect(getPosition(view), false);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            // State 0 is the idle state, when the snap has finished and the centred item counts as
            // selected.
            case 0:
                View snapView = snapHelper.findSnapView(this);
                int position = getPosition(snapView);
                if (pageListener != null) {
                    pageListener.onSelect(position, position == getItemCount() - 1);
                }
                break;
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (lastScrollDy >= 0) {
            if (pageListener != null)
                pageListener.onToggle(true, getPosition(view));
        } else {
            if (pageListener != null)
                pageListener.onToggle(false, getPosition(view));
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before scrolling so the attach and detach callbacks fired during this scroll see
        // its direction.
        this.lastScrollDy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    public void setActionCallback(ActionCallback pageListener) {
        this.pageListener = pageListener;
    }


}
