/* Stand-in for PageMenuLayout 1.x (com.stx.xhb.pagemenulibrary.PageMenuLayout): a ViewPager of menu pages, each a grid of
 * rowCount x spanCount cells, built on the first commit's PageMenuAdapter and LoopPagerAdapter; written from its callers
 * in this project. */
package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.stx.xhb.pagemenulibrary.adapter.LoopPagerAdapter;
import com.stx.xhb.pagemenulibrary.adapter.PageMenuAdapter;
import com.stx.xhb.pagemenulibrary.holder.MenuItemFactory;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class PageMenuLayout<T> extends RelativeLayout {
    private final int rowCount;
    private final int spanCount;
    private final ViewPager viewPager;
    private int pageCount;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageMenuLayout);
        rowCount = a.getInteger(R.styleable.PageMenuLayout_pagemenu_row_count, 2);
        spanCount = a.getInteger(R.styleable.PageMenuLayout_pagemenu_span_count, 5);
        a.recycle();
        viewPager = new WrapContentViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Splits the data into pages of rowCount x spanCount cells, each cell made by the creator. */
    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        int pageSize = rowCount * spanCount;
        pageCount = (int) Math.ceil(datas.size() / (double) pageSize);
        MenuItemFactory factory = new MenuItemFactory(creator);
        List<View> pages = new ArrayList<>();
        for (int index = 0; index < pageCount; index++) {
            RecyclerView page = new RecyclerView(getContext());
            page.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            page.setAdapter(new PageMenuAdapter<>(factory, datas, index, pageSize));
            pages.add(page);
        }
        viewPager.setAdapter(new LoopPagerAdapter(pages));
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /** Takes the height of its tallest page unless given an exact height. */
    private static class WrapContentViewPager extends ViewPager {
        WrapContentViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
