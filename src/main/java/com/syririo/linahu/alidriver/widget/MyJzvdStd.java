package com.syririo.linahu.alidriver.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The app's video player view: JiaoZi's standard player (poster image, setUp, startVideo and its
 * controls), declared in the video layouts under this name.
 */
public class MyJzvdStd extends JzvdStd {

    /**
     * Adds nothing to JzvdStd; these constructors serve code and layout inflation.
     */
    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
