/*
 * A GridView that asks for its full content height instead of scrolling itself, so all rows show
 * inside a scrolling parent.
 */
package com.syririo.linahu.alidriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //告诉测量者我的空间多大，由你自己选。测量者返回你需要的大小
        int size = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is shifted right by two because MeasureSpec keeps the mode in the top two bits.
        super.onMeasure(widthMeasureSpec, size);
    }

}
