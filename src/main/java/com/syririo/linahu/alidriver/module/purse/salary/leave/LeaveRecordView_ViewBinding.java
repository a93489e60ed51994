/*
 * Binds the status view, refresh layout and list of LeaveRecordView from the given root view, with
 * each lookup failing if its id is missing or its view has another type. unbind sets the three
 * fields back to null.
 */
package com.syririo.linahu.alidriver.module.purse.salary.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaveRecordView_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; its null value afterwards marks the bindings as cleared.
     */
    private LeaveRecordView target;

    @UiThread
    public LeaveRecordView_ViewBinding(LeaveRecordView target, View source) {
        this.target = target;

        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rcv_leave = Utils.findRequiredViewAsType(source, R.id.rcv_leave, "field 'rcv_leave'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveRecordView target = this.target;
        // A second unbind finds target already null and throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiple_status_view = null;
        target.refresh_layout = null;
        target.rcv_leave = null;
    }
}
