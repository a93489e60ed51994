/*
 * Supplies a fixed list of views to a pager, one page per view, and each view is its own page key.
 * instantiateItem attaches the view to the container, and isViewFromObject matches views by
 * identity. destroyItem leaves pages attached, so a revisited view is still in the container and
 * is detached before being added again.
 */
package com.stx.xhb.pagemenulibrary.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器
 */

public class LoopPagerAdapter extends PagerAdapter {
    /** itemViews */
    private List<View> views;

    public LoopPagerAdapter(List<View> views) {
        this.views = views;
        // A null list becomes an empty one so getCount and size calls need no null check; a
        // non-null list is kept by reference.
        if (views==null){
            this.views=new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int viewsCount = views.size();
        // getCount equals the list size, and a pager asks only for positions below it, so the
        // modulo leaves them unchanged: with 3 views, position 2 gives index 2.
        int index = position % viewsCount;
        View view=views.get(index);
        // A view left in this container by the empty destroyItem is removed first, because addView
        // rejects a child that already has a parent.
        if (container.equals(view.getParent())) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        if (views.isEmpty()){
            return 0;
        }
        return views.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
}
