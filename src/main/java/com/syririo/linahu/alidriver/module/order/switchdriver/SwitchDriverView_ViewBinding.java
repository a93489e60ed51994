/*
 * Connects SwitchDriverView to its layout. The constructor looks up rcv_driver in the source view
 * and assigns it, failing if the view is missing or is not a RecyclerView. unbind clears that
 * field again.
 */
package com.syririo.linahu.alidriver.module.order.switchdriver;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SwitchDriverView_ViewBinding implements Unbinder {
    private SwitchDriverView target;

    @UiThread
    public SwitchDriverView_ViewBinding(SwitchDriverView target, View source) {
        this.target = target;

        target.rcv_driver = Utils.findRequiredViewAsType(source, R.id.rcv_driver, "field 'rcv_driver'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SwitchDriverView target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv_driver = null;
    }

}
