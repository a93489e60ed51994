package com.scwang.smartrefresh.layout.a;

import android.support.annotation.FloatRange;
import android.view.ViewGroup;

public interface j {

    /**
     * The rate must lie between 1.0 and 100.0.
     */
    j d(@FloatRange(from = 1.0,to = 100.0) float maxRate);

    j d(boolean enable);

    j f(boolean enable);

    j j();

    ViewGroup getLayout();
}
