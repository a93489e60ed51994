/*
 * Looks up the add-driver screen's status view, current-drivers text and driver list by id in the
 * root view and assigns them to the delegate's fields; unbind sets them back to null. A second
 * unbind throws IllegalStateException, because the first one clears the target.
 */
package com.syririo.linahu.alidriver.module.order.driver.add;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class AddDriverWithOrderView_ViewBinding implements Unbinder {
    private AddDriverWithOrderView target;



    @UiThread
    public AddDriverWithOrderView_ViewBinding(AddDriverWithOrderView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // without one of these views fails here rather than later.
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.tvDrivers = Utils.findRequiredViewAsType(source, R.id.tvDrivers, "field 'tvDrivers'", TextView.class);
        target.rcv_driver = Utils.findRequiredViewAsType(source, R.id.rcv_driver, "field 'rcv_driver'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddDriverWithOrderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiple_status_view = null;
        target.tvDrivers = null;
        target.rcv_driver = null;
    }
}
